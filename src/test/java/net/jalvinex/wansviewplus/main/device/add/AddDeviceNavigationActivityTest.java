package net.jalvinex.wansviewplus.main.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.CheckBox;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.add.model.PairDeviceModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;
import standin.device.LocalDevice;
import unnamed.PairingManager;

/**
 * The pairing wizard's Wi-Fi way: the QR code on the phone carries the Wi-Fi settings and the bind
 * token; the camera reads it and joins the account; the wizard's waiting screen follows the
 * binding on the cloud and ends on the success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceNavigationActivityTest {

    private CloudAccount account;
    private LocalDevice camera;

    @Before
    public void setUp() throws Exception {
        CloudStandIn cloud = LocalCloud.start();
        account = new CloudAccount(cloud, "wizard@example.test", "secret1");
        AppSession.signIn(account, "wizard@example.test");
        camera = new LocalDevice(cloud.apiUrl(), "B6CAM1", 2, "B6", "WVC");
        camera.start();
    }

    @After
    public void tearDown() {
        // Pairing outlives a wizard left on pair success until the user goes on; the next test's
        // wizard starts from none, as after the user went on.
        PairingManager.Companion.getInstance().resetPairing();
        camera.stop();
        AppSession.signOut();
        LocalCloud.stop();
    }

    /**
     * Runs the main looper with its clock moving, while the pairing steps (3 s apart on a
     * background dispatcher, in real time) go on: 80 s of the screen's clock in 40 s.
     */
    private static boolean within40s(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 160; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** Opens the wizard on its QR screen with the Wi-Fi settings and the bind token it shows. */
    private AddDeviceNavigationActivity openQrScreen() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDeviceNavigationActivity.class)
                .putExtra("deviceId", "").putExtra("deviceType", 336).putExtra("isBind", true)
                .putExtra("pairWay", "wifi").putExtra("isTest", true).putExtra("startId", R.id.scanQr);
        AddDeviceNavigationActivity activity = Robolectric.buildActivity(AddDeviceNavigationActivity.class, intent).setup().get();
        PairDeviceModel model = new ViewModelProvider(activity).get(PairDeviceModel.class);
        model.setSsid("HomeWifi");
        model.setPwd("pw123456");
        // The token the Wi-Fi settings screen fetches before it opens the QR screen.
        model.getToken(activity, false);
        assertTrue(within40s(() -> !TextUtils.isEmpty(model.getBindToken().getValue())));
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

        assertTrue(camera.seeQrCode("s=HomeWifi\np=pw123456\nc=" + model.getBindToken().getValue()));
        confirmScanned(activity);

        NavController nav = Navigation.findNavController(activity, R.id.nav_add_fragment);
        assertTrue(within40s(() -> nav.getCurrentDestination().getId() == R.id.pairSuccess));
        assertEquals("B6CAM1", model.getDeviceId());
        assertEquals("B6CAM1", account.deviceList().getAsJsonArray("conDevices").get(0)
                .getAsJsonObject().get("deviceId").getAsString());
    }

    @Test
    public void cameraNeverJoins_waitEndsOnWifiFailAfterTwoMinutes() throws Exception {
        AddDeviceNavigationActivity activity = openQrScreen();
        confirmScanned(activity);
        NavController nav = Navigation.findNavController(activity, R.id.nav_add_fragment);
        assertTrue(within40s(() -> nav.getCurrentDestination().getId() == R.id.pairWait));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));

        assertEquals(R.id.wifiFail, nav.getCurrentDestination().getId());
        assertEquals(0, account.deviceList().getAsJsonArray("conDevices").size());
    }
}
