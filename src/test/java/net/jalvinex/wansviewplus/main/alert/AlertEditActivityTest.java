/*
 * Robolectric tests of the alert edit screen against a local cloud that each test starts afresh:
 * setUp signs in with one paired camera, reports its time settings and seeds three alarms. open()
 * reaches the edit screen the way a user does, through the day's detail screen and its edit
 * button, and waits for an exact row count. The tests then tap the screen, move the Robolectric
 * clock where a quick second tap would be dropped, and check the cloud's alarm list, the
 * activity's result or the list adapter's notifications.
 */
package net.jalvinex.wansviewplus.main.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.alert.adapter.AlertEditAdapter;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity;
import net.jalvinex.wansviewplus.support.objectbox.ObjectBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.DeviceLists;
import standin.cloud.LocalCloud;
import unnamed.CommonBottomDialog;

/**
 * Editing one day's alerts: select all and delete them on the alarm server, which reports a refresh
 * to the screen that opened it; deleting with nothing selected asks for a choice. The screen opens
 * from the day's alerts and loads its rows through the ObjectBox store, whose native library exists
 * for x86_64 only: without a store, the rows that the alarm server gave the day's alerts are put in its list.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertEditActivityTest {

    /**
     * Read by the tests after a deletion, through alarmsOf, to see what reached the alarm server.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "edit@example.test", "secret1");
        account.pair("CAM1", "K9");
        JsonObject time = new JsonObject();
        time.addProperty("tzName", "UTC");
        time.addProperty("tzValue", "0");
        cloud.reportInfo("CAM1", "timeConfig", time);
        AppSession.signIn(account, "edit@example.test");
        DeviceLists.load();
        // assertTrue turns a false result of the wait into a test failure, so nothing below runs
        // until the device cache holds the reported time settings.
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getDeviceCache().get("CAM1").timeConfig != null));
        // Two alarms dated 20250314 and one dated 20250313: only the first two belong to the day
        // open() opens, which is why its default row count is two and why deleting them should
        // leave one.
        for (String[] a : new String[][]{{"20250314", "101500", "1765707300"}, {"20250314", "111500", "1765710900"},
                {"20250313", "080000", "1765612800"}}) {
            JsonObject alarm = new JsonObject();
            alarm.addProperty("cdate", a[0]);
            alarm.addProperty("ctime", a[1]);
            alarm.addProperty("cts", a[2]);
            JsonObject image = new JsonObject();
            // The image address is built from each alarm's cts on the cloud's base URL, so each
            // alarm gets its own address.
            image.addProperty("url", cloud.baseUrl() + "/" + a[2] + ".jpg");
            JsonArray images = new JsonArray();
            images.add(image);
            alarm.add("images", images);
            cloud.addAlarm("CAM1", alarm);
        }
    }

    @After
    public void tearDown() {
        // Signing out and stopping the cloud leaves the next test's setUp with no session and a
        // new server.
        AppSession.signOut();
        LocalCloud.stop();
    }

    /** The day's alerts, then the edit button of their bar, as a user opens the edit screen, which loads its own rows. */
    private AlertEditActivity open() throws Exception {
        // Two is the number of setUp's alarms dated 20250314.
        return open(2);
    }

    /** As {@link #open()}, for a day whose edit screen first shows this many rows. */
    private AlertEditActivity open(int rows) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertDetailActivity.class)
                .putExtra("deviceId", "CAM1").putExtra("cdate", "20250314");
        AlertDetailActivity detail = Robolectric.buildActivity(AlertDetailActivity.class, intent).setup().get();
        // At least, not exactly: the edit button is pressed only once the detail screen has loaded
        // the day, and the exact count is checked on the edit list further down.
        assertTrue(AppSession.waitFor(() -> AlertDetailActivity.getAdapter(detail).getItemCount() >= rows));
        detail.findViewById(R.id.fl_right).performClick(); // the title bar's edit image
        // The intent the click started carries whatever extras the detail screen passed, so the
        // edit screen is built as the app would start it.
        AlertEditActivity activity = Robolectric.buildActivity(AlertEditActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_alarm_list);
        if (!ObjectBox.INSTANCE.isAvailable()) {
            List<AlarmEntity> day = new ArrayList<>();
            // Rows are copied from index 0 up to the detail adapter's count, so the edit list gets
            // them in the detail screen's order.
            for (int i = 0; i < AlertDetailActivity.getAdapter(detail).getItemCount(); i++) {
                day.add(AlertDetailActivity.getAdapter(detail).getItem(i));
            }
            ((AlertEditAdapter) list.getAdapter()).addData(day);
        }
        // Exact equality: if rows were added both by the screen's own load and by the copy above,
        // the count would exceed the expected value and the test would fail here.
        assertTrue(AppSession.waitFor(() -> list.getAdapter().getItemCount() == rows));
        return activity;
    }

    @Test
    public void deletingTheSelectedAlertsRemovesThemAndAsksForARefresh() throws Exception {
        AlertEditActivity activity = open();

        activity.findViewById(R.id.tv_selectAll).performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the screen drops a second tap that comes at once
        activity.findViewById(R.id.iv_delete).performClick();
        // get() throws when no CommonBottomDialog was shown, failing the test; only the confirm
        // button of that dialog starts the deletion.
        ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CommonBottomDialog).findFirst().get()
                .findViewById(R.id.btn_confirm).performClick();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        // One of three left, and it is the 20250313 alarm, so exactly the two selected alerts of
        // the opened day were deleted.
        assertEquals(1, cloud.alarmsOf("CAM1").size());
        assertEquals("20250313", cloud.alarmsOf("CAM1").get(0).get("cdate").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("refresh", false));
    }

    @Test
    public void deletingWithNothingSelectedAsksForAChoice() throws Exception {
        AlertEditActivity activity = open();

        activity.findViewById(R.id.iv_delete).performClick();

        assertEquals(activity.getString(R.string.me_download_choose_delete), ShadowToast.getTextOfLatestToast());
        // All three alarms are still on the cloud: nothing was deleted without a selection.
        assertEquals(3, cloud.alarmsOf("CAM1").size());
    }

    @Test
    public void scrollingToTheEndOfMoreThanTenAlertsAfterTheLastPageShowsTheEndFooter() throws Exception {
        for (int i = 0; i < 10; i++) { // twelve alerts on the day: a first page of ten, then a last page of two
            JsonObject alarm = new JsonObject();
            alarm.addProperty("cdate", "20250314");
            // The "0" prefix keeps six digits: i = 0 gives "080000" and i = 9 gives "080900".
            alarm.addProperty("ctime", "0" + (80000 + i * 100));
            // Each alarm's cts is 60 larger than the last, so all ten are distinct.
            alarm.addProperty("cts", String.valueOf(1765699200 + i * 60));
            JsonObject image = new JsonObject();
            image.addProperty("url", cloud.baseUrl() + "/" + alarm.get("cts").getAsString() + ".jpg");
            JsonArray images = new JsonArray();
            images.add(image);
            alarm.add("images", images);
            cloud.addAlarm("CAM1", alarm);
        }
        // Ten is the size of the first page the screen shows.
        AlertEditActivity activity = open(10);
        RecyclerView list = activity.findViewById(R.id.rv_alarm_list);

        // Scrolling far past the end asks for the next page; the two remaining alerts bring the
        // count from 10 to 12.
        list.scrollBy(0, 100000);
        assertTrue(AppSession.waitFor(() -> list.getAdapter().getItemCount() == 12));
        // A second scroll after the last page has arrived is what brings up the end footer in
        // place of the loading one.
        list.scrollBy(0, 100000);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_end).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fl_load).getVisibility());
    }

    @Test
    public void theNextPageReachedByScrollingIsHeardAsRowsAddedAfterThoseShown() throws Exception {
        for (int i = 0; i < 10; i++) { // twelve alerts on the day: a first page of ten, then a last page of two
            JsonObject alarm = new JsonObject();
            alarm.addProperty("cdate", "20250314");
            alarm.addProperty("ctime", "0" + (80000 + i * 100));
            alarm.addProperty("cts", String.valueOf(1765699200 + i * 60));
            JsonObject image = new JsonObject();
            image.addProperty("url", cloud.baseUrl() + "/" + alarm.get("cts").getAsString() + ".jpg");
            JsonArray images = new JsonArray();
            images.add(image);
            alarm.add("images", images);
            cloud.addAlarm("CAM1", alarm);
        }
        AlertEditActivity activity = open(10);
        RecyclerView list = activity.findViewById(R.id.rv_alarm_list);
        List<Integer> added = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // A range is expanded into single positions: an insertion starting at 10 with
                // count 2 records 10 and 11.
                for (int i = 0; i < itemCount; i++) {
                    added.add(positionStart + i);
                }
            }
        });

        list.scrollBy(0, 100000);
        assertTrue(AppSession.waitFor(() -> list.getAdapter().getItemCount() == 12));

        // The last page must be reported as rows inserted after the ten shown; a full data-set
        // change would never call onItemRangeInserted and would leave the list empty.
        assertEquals(Arrays.asList(10, 11), added);
    }
}
