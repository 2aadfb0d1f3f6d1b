package net.jalvinex.wansviewplus.main.device.add.fragment.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;
import unnamed.PairingManager;

/**
 * Fast pairing: the device's QR code is scanned; the app hands the device the account's bind token
 * through the cloud and the wizard ends on pair success. Robolectric gives the camera no frames, so
 * the decoded text is handed to the scan screen's result path, where ML Kit's answer arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class FastScanQRFragmentTest {

    private CloudStandIn cloud;
    private CloudAccount account;
    private AddDeviceNavigationActivity activity;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        account = new CloudAccount(cloud, "fast@example.test", "secret1");
        AppSession.signIn(account, "fast@example.test");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDeviceNavigationActivity.class)
                .putExtra("deviceId", "").putExtra("deviceType", 409).putExtra("isBind", true)
                .putExtra("pairWay", "fast").putExtra("isTest", true).putExtra("startId", R.id.fastScan);
        activity = Robolectric.buildActivity(AddDeviceNavigationActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        PairingManager.Companion.getInstance().resetPairing();
        AppSession.signOut();
        LocalCloud.stop();
    }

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

    /** What the scan screen does with a decoded QR code. */
    private void scanned(String text) throws Exception {
        Fragment scan = activity.getSupportFragmentManager().findFragmentById(R.id.nav_add_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        Method result = FastScanQRFragment.class.getDeclaredMethod("handleQrResult", String.class);
        result.setAccessible(true);
        result.invoke(scan, text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scannedCameraIsBound_wizardEndsOnPairSuccess() throws Exception {
        cloud.switchOn("WVC4G0001");
        scanned("did=WVC4G0001 p=R1");

        NavController nav = Navigation.findNavController(activity, R.id.nav_add_fragment);
        assertTrue(within40s(() -> nav.getCurrentDestination().getId() == R.id.pairSuccess));
        assertEquals("WVC4G0001", account.deviceList().getAsJsonArray("conDevices").get(0)
                .getAsJsonObject().get("deviceId").getAsString());
    }

    @Test
    public void scannedCameraNotOnLine_waitEndsOnWifiFail() throws Exception {
        scanned("did=WVC4G0001 p=R1");

        NavController nav = Navigation.findNavController(activity, R.id.nav_add_fragment);
        assertTrue(within40s(() -> nav.getCurrentDestination().getId() == R.id.wifiFail));
        assertEquals(0, account.deviceList().getAsJsonArray("conDevices").size());
    }

    @Test
    public void codeWithoutADeviceId_isRefusedAndTheScanGoesOn() throws Exception {
        scanned("s=HomeWifi");

        assertEquals(activity.getString(R.string.add_correct_code_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.fastScan, Navigation.findNavController(activity, R.id.nav_add_fragment).getCurrentDestination().getId());
    }
}
