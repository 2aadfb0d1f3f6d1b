package net.jalvinex.wansviewplus.main.device.add.fragment.cable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity;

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
 * Wired pairing in the wizard: the camera on the cable is found on the LAN, the user picks it, it
 * takes the account's bind token and the wizard ends on pair success.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCableWaitFragmentTest {

    private CloudAccount account;
    private LocalDevice camera;

    @Before
    public void setUp() throws Exception {
        CloudStandIn cloud = LocalCloud.start();
        account = new CloudAccount(cloud, "cable@example.test", "secret1");
        AppSession.signIn(account, "cable@example.test");
        camera = new LocalDevice(cloud.apiUrl(), "WVCLAN001", 2, "K9", "WVC");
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

    /** Runs the main looper (its clock moving) while the LAN search and the pairing steps go on. */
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

    private AddDeviceNavigationActivity activity;

    /** Opens the wizard on the LAN search; returns the found camera's select button. */
    private View searchFindsTheCamera() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDeviceNavigationActivity.class)
                .putExtra("deviceId", "").putExtra("deviceType", 302).putExtra("isBind", true)
                .putExtra("pairWay", "cable").putExtra("isTest", true).putExtra("startId", R.id.cableDiscovery);
        activity = Robolectric.buildActivity(AddDeviceNavigationActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_device_list);
        assertTrue(within40s(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        }));
        return list.getChildAt(0).findViewById(R.id.btn_select);
    }

    @Test
    public void foundCameraTakesTheToken_wizardEndsOnPairSuccess() throws Exception {
        searchFindsTheCamera().performClick();

        NavController nav = Navigation.findNavController(activity, R.id.nav_add_fragment);
        assertTrue(within40s(() -> nav.getCurrentDestination().getId() == R.id.pairSuccess));
        assertEquals("WVCLAN001", account.deviceList().getAsJsonArray("conDevices").get(0)
                .getAsJsonObject().get("deviceId").getAsString());
    }

    @Test
    public void cameraUnpluggedAfterTheSearch_waitEndsOnCableFail() throws Exception {
        View select = searchFindsTheCamera();
        camera.stop();
        select.performClick();
        NavController nav = Navigation.findNavController(activity, R.id.nav_add_fragment);
        assertTrue(within40s(() -> nav.getCurrentDestination().getId() == R.id.cableWait));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));

        assertEquals(R.id.cableFail, nav.getCurrentDestination().getId());
        assertEquals(0, account.deviceList().getAsJsonArray("conDevices").size());
    }
}
