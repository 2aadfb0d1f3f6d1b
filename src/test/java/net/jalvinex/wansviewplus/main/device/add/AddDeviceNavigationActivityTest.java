package net.jalvinex.wansviewplus.main.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.AddDeviceSelectActivity;
import net.jalvinex.wansviewplus.main.device.add.model.PairDeviceModel;
import net.jalvinex.wansviewplus.main.device.addDevice.AddDeviceQRcodeActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.ShadowAppAPI;
import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.PairingWizard;

/**
 * The pairing wizard's Wi-Fi way: the QR code on the phone carries the Wi-Fi settings and the bind
 * token; the camera reads it and joins the account; the wizard's waiting screen follows the
 * binding on the cloud and ends on the success screen, and the named camera is listed at home.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceNavigationActivityTest {

    private PairingWizard wizard;
    private ActivityController<AddDeviceNavigationActivity> qrScreen;

    @Before
    public void setUp() throws Exception {
        wizard = new PairingWizard("wizard@example.test");
        wizard.camera("B6CAM1", 2, "B6", "WVC");
    }

    @After
    public void tearDown() {
        // Left on the QR screen, its pairing start (10 s on) would take the next test's pairing.
        if (qrScreen != null) {
            qrScreen.pause().stop().destroy();
        }
        wizard.end();
    }

    /** On the wizard's Wi-Fi screen, joins: the token fetched, it goes on to the QR screen. */
    private static void joinFromWifiScreen(AddDeviceNavigationActivity activity) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_password)).setText("pw123456");
        activity.findViewById(R.id.btn_join).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(PairingWizard.reaches(activity, R.id.scanQr));
    }

    /** Opens the wizard on its Wi-Fi screen and joins. */
    private AddDeviceNavigationActivity openQrScreen() throws InterruptedException {
        PairingWizard.phoneOnWifi("HomeWifi");
        qrScreen = PairingWizard.openScreen(336, "wifi", R.id.wifiSet);
        AddDeviceNavigationActivity activity = qrScreen.get();
        joinFromWifiScreen(activity);
        return activity;
    }

    /**
     * From the device tab's add button: the B6 picked, its Wi-Fi way, the power and light checks,
     * then the Wi-Fi screen; once the camera joined, the user names it; the signal check plays the
     * camera's video; the account's first camera has a free cloud claim, which the free cloud screen
     * claims (the cloud's free order serves the camera), and the user goes on to the home screen,
     * whose device list shows it under that name.
     */
    @Test
    public void fromTheDevicesTab_cameraReadsTheQrCode_namedCameraIsListedAtHome() throws Exception {
        ShadowAppAPI.streamVideo("B6CAM1");
        PairingWizard.phoneOnWifi("HomeWifi");
        ActivityController<HomeActivity> start = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = start.get();
        home.getSupportFragmentManager().findFragmentByTag("device").requireView().findViewById(R.id.btn_add_device).performClick();
        AddDeviceNavigationActivity activity = PairingWizard.pick(
                Robolectric.buildActivity(AddDeviceSelectActivity.class, shadowOf(home).getNextStartedActivity()).setup().get(), "B6");
        PairingWizard.way(activity, R.string.add_wifi_connection);
        PairingWizard.powerAndLightChecked(activity);
        assertEquals(R.id.wifiSet, PairingWizard.step(activity));
        // the title bar names the step
        assertEquals(activity.getString(R.string.add_step_wifi_set), ((TextView) activity.findViewById(R.id.tv_tittle)).getText().toString());
        joinFromWifiScreen(activity);
        PairDeviceModel model = new ViewModelProvider(activity).get(PairDeviceModel.class);

        assertEquals("HomeWifi", model.getSsid()); // the network the phone is on, as the Wi-Fi screen read it
        assertTrue(wizard.camera.seeQrCode("s=HomeWifi\np=pw123456\nc=" + model.getBindToken().getValue()));
        PairingWizard.cameraReadTheCode(activity);
        assertTrue(PairingWizard.reaches(activity, R.id.pairSuccess));
        assertEquals("B6CAM1", wizard.bound(0));

        ((EditText) activity.findViewById(R.id.et_name)).setText("Porch");
        activity.findViewById(R.id.btn_complete).performClick();
        assertTrue(PairingWizard.reaches(activity, R.id.wifiSignal));
        PrivateMedia player = activity.findViewById(R.id.view_player);
        assertTrue(AppSession.waitFor(() -> player.getPlayerState() == 3
                && activity.findViewById(R.id.iv_device_default).getVisibility() == View.GONE));
        activity.findViewById(R.id.btn_ok).performClick();
        assertTrue(PairingWizard.reaches(activity, R.id.freeCloudFragment));
        assertTrue(CameraOnCloud.tapText(activity, activity.getString(R.string.cloud_storage_free_trial)));
        assertTrue(AppSession.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        String order = wizard.cloud.orderIds().get(0);
        assertEquals("B6CAM1", wizard.cloud.orderDevices(order).get(0));
        assertEquals("2", wizard.cloud.orderOf(order).get("status").getAsString()); // in service, free
        ActivityController<HomeActivity> back = Robolectric.buildActivity(HomeActivity.class, next).setup();
        View devices = back.get().getSupportFragmentManager().findFragmentByTag("device").requireView().findViewById(R.id.rv_device_list);
        assertTrue(AppSession.waitFor(() -> AppSession.showsText(devices, "Porch")));
        back.pause().stop().destroy();
        start.pause().stop().destroy();
    }

    @Test
    public void cameraNeverJoins_waitEndsOnWifiFailAfterTwoMinutes() throws Exception {
        AddDeviceNavigationActivity activity = openQrScreen();
        PairingWizard.cameraReadTheCode(activity);
        assertTrue(PairingWizard.reaches(activity, R.id.pairWait));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));

        assertEquals(R.id.wifiFail, PairingWizard.step(activity));
        assertEquals(0, wizard.account.deviceList().getAsJsonArray("conDevices").size());
    }

    /** The code is shown whole (square, as it was drawn), not cropped to its view, on the QR screen and enlarged. */
    @Test
    public void enlargeShowsTheQrCodeFullScreen_tapClosesIt() throws Exception {
        AddDeviceNavigationActivity activity = openQrScreen();
        ImageView shown = activity.findViewById(R.id.iv_qr_code);
        assertTrue(AppSession.waitFor(() -> shown.getDrawable() != null));
        assertEquals(shown.getDrawable().getIntrinsicWidth(), shown.getDrawable().getIntrinsicHeight());
        activity.findViewById(R.id.btn_enlarge_qr).performClick();
        Intent enlarge = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddDeviceQRcodeActivity.class.getName(), enlarge.getComponent().getClassName());

        AddDeviceQRcodeActivity qr = Robolectric.buildActivity(AddDeviceQRcodeActivity.class, enlarge).setup().get();
        ImageView code = qr.findViewById(R.id.iv_qr_code);
        assertTrue(AppSession.waitFor(() -> code.getDrawable() != null));
        assertEquals(code.getDrawable().getIntrinsicWidth(), code.getDrawable().getIntrinsicHeight());
        code.performClick();
        assertTrue(qr.isFinishing());
    }
}
