package net.jalvinex.wansviewplus.main.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.add.model.PairDeviceModel;
import net.jalvinex.wansviewplus.main.device.addDevice.AddDeviceQRcodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.cloud.AppSession;
import standin.cloud.PairingWizard;

/**
 * The pairing wizard's Wi-Fi way: the QR code on the phone carries the Wi-Fi settings and the bind
 * token; the camera reads it and joins the account; the wizard's waiting screen follows the
 * binding on the cloud and ends on the success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceNavigationActivityTest {

    private PairingWizard wizard;

    @Before
    public void setUp() throws Exception {
        wizard = new PairingWizard("wizard@example.test");
        wizard.camera("B6CAM1", 2, "B6", "WVC");
    }

    @After
    public void tearDown() {
        wizard.end();
    }

    /** Opens the wizard on its Wi-Fi screen and joins: the token fetched, it goes on to the QR screen. */
    private AddDeviceNavigationActivity openQrScreen() throws InterruptedException {
        PairingWizard.phoneOnWifi("HomeWifi");
        AddDeviceNavigationActivity activity = PairingWizard.open(336, "wifi", R.id.wifiSet);
        ((EditText) activity.findViewById(R.id.et_password)).setText("pw123456");
        activity.findViewById(R.id.btn_join).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(PairingWizard.reaches(activity, R.id.scanQr));
        return activity;
    }

    private static void confirmScanned(AddDeviceNavigationActivity activity) {
        ((CheckBox) activity.findViewById(R.id.cb_check)).setChecked(true);
        activity.findViewById(R.id.btn_sure).performClick();
    }

    @Test
    public void cameraReadsTheQrCode_wizardEndsOnPairSuccess() throws Exception {
        AddDeviceNavigationActivity activity = openQrScreen();
        PairDeviceModel model = new ViewModelProvider(activity).get(PairDeviceModel.class);

        assertEquals("HomeWifi", model.getSsid()); // the network the phone is on, as the Wi-Fi screen read it
        assertTrue(wizard.camera.seeQrCode("s=HomeWifi\np=pw123456\nc=" + model.getBindToken().getValue()));
        confirmScanned(activity);

        assertTrue(PairingWizard.reaches(activity, R.id.pairSuccess));
        assertEquals("B6CAM1", model.getDeviceId());
        assertEquals("B6CAM1", wizard.bound(0));
    }

    @Test
    public void cameraNeverJoins_waitEndsOnWifiFailAfterTwoMinutes() throws Exception {
        AddDeviceNavigationActivity activity = openQrScreen();
        confirmScanned(activity);
        assertTrue(PairingWizard.reaches(activity, R.id.pairWait));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));

        assertEquals(R.id.wifiFail, PairingWizard.step(activity));
        assertEquals(0, wizard.account.deviceList().getAsJsonArray("conDevices").size());
    }

    @Test
    public void enlargeShowsTheQrCodeFullScreen_tapClosesIt() throws Exception {
        AddDeviceNavigationActivity activity = openQrScreen();
        activity.findViewById(R.id.btn_enlarge_qr).performClick();
        Intent enlarge = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddDeviceQRcodeActivity.class.getName(), enlarge.getComponent().getClassName());

        AddDeviceQRcodeActivity qr = Robolectric.buildActivity(AddDeviceQRcodeActivity.class, enlarge).setup().get();
        ImageView code = qr.findViewById(R.id.iv_qr_code);
        assertTrue(AppSession.waitFor(() -> code.getDrawable() != null));
        code.performClick();
        assertTrue(qr.isFinishing());
    }
}
