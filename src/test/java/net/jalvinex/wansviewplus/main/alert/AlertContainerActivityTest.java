/*
 * Checks that the alert icon on Home opens the alerts screen, and that this screen lists the one
 * alarm the cloud holds for the paired camera. Setup pairs CAM1 with a signed-in account. The test
 * adds an alarm, builds Home, and waits until the device cache holds the camera with a non-empty
 * getEmcUrl() before tapping the icon. HomeTabs.startedOf supplies the started intent, which
 * builds the alerts screen, and that screen's list must then hold exactly one row.
 */
package net.jalvinex.wansviewplus.main.alert;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.HomeTabs;
import standin.cloud.LocalCloud;

/** The devices tab's alert icon opens the alerts list on a screen of its own. */
@RunWith(RobolectricTestRunner.class)
public class AlertContainerActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "list@example.test", "secret1");
        account.pair("CAM1", "K9");
        AppSession.signIn(account, "list@example.test");
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void theDevicesTabsAlertIconOpensTheCamerasAlerts() throws Exception {
        // The image URL sits under the cloud's own base URL, so the picture is served by the same
        // local server.
        JsonObject alarm = CameraOnCloud.json("{cdate:'20261214',ctime:'101500',cts:'1765707300',images:[{url:'"
                + cloud.baseUrl() + "/1765707300.jpg'}]}");
        cloud.addAlarm("CAM1", alarm);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The camera's EmcUrl arrives in the device cache only after Home has started, so the tap
        // waits until it is set and non-empty.
        assertTrue(AppSession.waitFor(() -> {
            Camera camera = MainApplication.getApplication().getDeviceCache().get("CAM1");
            return camera != null && camera.getEmcUrl() != null && !camera.getEmcUrl().isEmpty();
        }));

        home.findViewById(R.id.iv_alert).performClick();

        AlertContainerActivity alerts = Robolectric.buildActivity(AlertContainerActivity.class,
                HomeTabs.startedOf(home, AlertContainerActivity.class)).setup().get();
        RecyclerView list = alerts.findViewById(R.id.rv_message_list);
        // Both the adapter's count and the child count must be one: the row has to be laid out on
        // screen, not only held in the data.
        assertTrue(AppSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1));
    }
}
