/*
 * Robolectric tests of the alerts tab: setUp signs in with two paired cameras on a local cloud,
 * each test seeds alarms, and open() builds home, waits for its device list, then taps the tab's
 * bottom-bar item. The tests read the tab's list and empty panel, and the intent a row starts.
 */
package net.jalvinex.wansviewplus.main.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.device.DeviceCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/** The alerts tab: the newest alert of each camera, from the alarm servers, marked unread; a row opens its day. */
@RunWith(RobolectricTestRunner.class)
public class AlertFragmentTest {

    /**
     * Started in setUp and stopped in tearDown; tests add alarms to it before opening the tab.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "alerts@example.test", "secret1");
        account.pair("CAM1", "K9");
        account.pair("CAM2", "K9");
        AppSession.signIn(account, "alerts@example.test");
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    /**
     * Builds one alarm with the given date, time and cts, the title Motion, and a single image
     * whose address is made from cts on the cloud's base URL.
     */
    private JsonObject alarm(String cdate, String ctime, String cts) {
        JsonObject alarm = new JsonObject();
        alarm.addProperty("cdate", cdate);
        alarm.addProperty("ctime", ctime);
        alarm.addProperty("cts", cts);
        alarm.addProperty("title", "Motion");
        JsonObject image = new JsonObject();
        image.addProperty("url", cloud.baseUrl() + "/" + cts + ".jpg");
        JsonArray images = new JsonArray();
        images.add(image);
        alarm.add("images", images);
        return alarm;
    }

    /** Home, once its device list has each camera's alarm server, on the alerts tab as a tap on the bottom bar chooses it. */
    private static AlertFragment open() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DeviceCache devices = MainApplication.getApplication().getDeviceCache();
        // The wait requires the cache to be valid, to hold both paired cameras, and to have a
        // non-empty alarm-server address for every camera.
        assertTrue(AppSession.waitFor(() -> devices.isValid && devices.getAllDevices().size() == 2
                && devices.getAllDevices().stream().allMatch(camera -> camera.getEmcUrl() != null && !camera.getEmcUrl().isEmpty())));
        // Home's private fields give the tab's fragment and its list of fragments; the tab's index
        // in that list is used as the index of the bottom-bar child to tap.
        AlertFragment tab = ReflectionHelpers.getField(home, "alertFragment");
        ViewGroup tabs = home.findViewById(R.id.bottom_navigation_bar_item_container);
        tabs.getChildAt(((List<?>) ReflectionHelpers.getField(home, "fragments")).indexOf(tab)).performClick();
        // Idling the main looper runs the tab switch before the fragment is returned, so its view
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    @Test
    public void eachCameraWithAlertsGetsOneRow() throws Exception {
        // Two alarms on CAM1 and one on CAM2 should give two rows, one per camera, not three.
        cloud.addAlarm("CAM1", alarm("20261214", "101500", "1765707300"));
        cloud.addAlarm("CAM1", alarm("20261214", "111500", "1765710900"));
        cloud.addAlarm("CAM2", alarm("20261213", "080000", "1765612800"));

        View root = open().requireView();
        RecyclerView list = root.findViewById(R.id.rv_message_list);

        // The item count and the child count are both checked, so the rows are laid out and not
        // merely in the adapter.
        assertTrue(AppSession.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2));
        assertEquals(View.GONE, root.findViewById(R.id.ll_alert_none).getVisibility());
        // The survey's cameras count as unread (AlarmCountCache): each row shows the dot.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_dot).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_dot).getVisibility());
    }

    @Test
    public void aRowOpensTheAlertsOfItsCameraAndDay() throws Exception {
        cloud.addAlarm("CAM2", alarm("20261213", "080000", "1765612800"));
        AlertFragment fragment = open();
        // the devices tab links the camera (its P2P channel up) before a row opens its alerts
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getDeviceCache().get("CAM2").refreshStatus == 2));
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_message_list);
        assertTrue(AppSession.waitFor(() -> list.getChildCount() == 1));

        // The only row is CAM2's, the single camera given an alarm.
        list.getChildAt(0).performClick();

        Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(AlertDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("CAM2", started.getStringExtra("deviceId"));
        // The day passed is the alarm's cdate, 20261213.
        assertEquals("20261213", started.getStringExtra("cdate"));
    }

    @Test
    public void withoutAlertsTheEmptyPanelShows() throws Exception {
        View root = open().requireView();

        // With no alarms on either camera, the list is hidden and the empty panel takes its place.
        assertTrue(AppSession.waitFor(() -> root.findViewById(R.id.rv_message_list).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_alert_none).getVisibility());
    }
}
