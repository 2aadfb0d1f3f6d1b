package net.jalvinex.wansviewplus.main.device.add.fragment.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity;
import net.jalvinex.wansviewplus.main.device.add.model.PairDeviceModel;

import com.google.gson.JsonObject;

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
import standin.cloud.DeviceLists;
import standin.cloud.LocalCloud;
import standin.device.LocalDevice;

/**
 * A gateway's child devices in the wizard: the camera waiting for a gateway is found on the LAN,
 * takes a sub-device bind token and joins the account; the wizard ends on the child success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildDeviceWaitFragmentTest {

    private CloudAccount account;
    private LocalDevice child;

    @Before
    public void setUp() throws Exception {
        CloudStandIn cloud = LocalCloud.start();
        account = new CloudAccount(cloud, "kit@example.test", "secret1");
        AppSession.signIn(account, "kit@example.test");
        account.pair("GW1", "G2");
        // The gateway on line, with the key it reports while it takes children (the app checks both
        // before the search).
        JsonObject base = new JsonObject();
        base.addProperty("onlineStatus", "2");
        base.addProperty("accessKey", "nilAccessKey-GW1");
        cloud.reportInfo("GW1", "base", base);
        DeviceLists.load();
        child = new LocalDevice(cloud.apiUrl(), "WVCSUB001", 22, "B1", "WVC");
        child.setWaitingForGateway(true);
        child.start();
    }

    @After
    public void tearDown() {
        child.stop();
        AppSession.signOut();
        LocalCloud.stop();
    }

    /** Runs the main looper (its clock moving) while the search and the binds go on. */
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

    @Test
    public void foundChildTakesTheSubToken_wizardEndsOnChildSuccess() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDeviceNavigationActivity.class)
                .putExtra("deviceId", "GW1").putExtra("deviceType", 106).putExtra("isBind", true)
                .putExtra("isTest", true).putExtra("startId", R.id.findChild);
        AddDeviceNavigationActivity activity = Robolectric.buildActivity(AddDeviceNavigationActivity.class, intent).setup().get();
        PairDeviceModel model = new ViewModelProvider(activity).get(PairDeviceModel.class);
        assertTrue(within40s(() -> !model.getChildDevices().isEmpty()));
        assertEquals("WVCSUB001", model.getChildDevices().get(0).getDeviceID());

        // What the search screen's Next button does (a Compose button, with every found device
        // selected).
        NavController nav = Navigation.findNavController(activity, R.id.nav_add_fragment);
        model.cancelFindChild();
        nav.navigate(R.id.action_findChild_to_childWait);

        assertTrue(within40s(() -> nav.getCurrentDestination().getId() == R.id.childSuccess));
        assertEquals("WVCSUB001", account.deviceList().getAsJsonArray("conDevices").get(1)
                .getAsJsonObject().get("deviceId").getAsString());
    }
}
