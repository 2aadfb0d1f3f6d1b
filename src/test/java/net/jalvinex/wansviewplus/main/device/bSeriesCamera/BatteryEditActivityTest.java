/*
 * Drives the recordings edit screen against a local cloud. Setup pairs CAM1, reports a UTC time
 * zone, adds two 30-second recordings an hour apart and one alarm, signs in, and waits until the
 * device cache holds the time settings. The test opens the screen for today and checks that the
 * newer recording is first. It then selects that recording, deletes it through the confirm dialog
 * and polls the cloud until CAM1 has no alarms left.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.adapter.BatteryCloudEditAdapter;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.DeviceLists;
import standin.cloud.LocalCloud;

/** Editing a day's cloud recordings: they are listed newest first, and a selected one is deleted at the cloud. */
@RunWith(RobolectricTestRunner.class)
public class BatteryEditActivityTest {

    private CloudStandIn cloud;
    /** One and two hours into today (UTC, the camera's zone). */
    private final long older = System.currentTimeMillis() / 86_400_000 * 86_400_000 + 3_600_000;
    private final long newer = older + 3_600_000;

    /**
     * Builds one recording group in the shape the cloud lists it: an id, a start, and an end 30
     * 000 ms later, all in milliseconds.
     */
    private JsonObject recording(String id, long start) {
        JsonObject group = new JsonObject();
        group.addProperty("_id", id);
        group.addProperty("tsStart", start);
        group.addProperty("tsEnd", start + 30_000);
        return group;
    }

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "edit@example.test", "secret1");
        account.pair("CAM1", "K9");
        JsonObject time = new JsonObject();
        time.addProperty("tzName", "UTC");
        time.addProperty("tzValue", "0");
        cloud.reportInfo("CAM1", "timeConfig", time);
        cloud.addRecording("CAM1", recording("a", older));
        cloud.addRecording("CAM1", recording("b", newer));
        JsonObject alarm = new JsonObject();
        // The alarm's cts holds the newer recording's start as a string; the deletion is judged by
        // this alarm list becoming empty.
        alarm.addProperty("cts", String.valueOf(newer));
        cloud.addAlarm("CAM1", alarm);
        AppSession.signIn(account, "edit@example.test");
        DeviceLists.load();
        // The screen is opened only after the reported timeConfig has reached the cached camera.
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getDeviceCache().get("CAM1").timeConfig != null));
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void theDaysRecordingsAreListedNewestFirstAndTheSelectedOneIsDeleted() throws Exception {
        // Formats the date in UTC as yyyyMMdd to match the zone reported for the camera; the
        // result feeds both cdate and selectedTime.
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        String today = day.format(new Date(newer));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatteryEditActivity.class)
                .putExtra("deviceId", "CAM1").putExtra("cdate", today).putExtra("selectedTime", today).putExtra("type", 0);
        BatteryEditActivity activity = Robolectric.buildActivity(BatteryEditActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_alarm_list);
        // The recordings load asynchronously, so the item count is polled until both entries are
        // there.
        assertTrue(AppSession.waitFor(() -> list.getAdapter().getItemCount() == 2));
        // Measure and layout give the list a 1080 by 1920 frame; without them no view holder
        // exists for position 0 to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        GroupListBean.GroupInfo first = ((BatteryCloudEditAdapter) list.getAdapter()).data.get(0);
        // Newest first: index 0 must start at 02:00, not 01:00.
        assertEquals(newer, first.tsStart);

        // Clicking the first row selects it. The delete icon then opens a dialog, and its confirm
        // button sends the delete.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Runs the main-thread work queued by the confirm click before the cloud is polled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppSession.waitFor(() -> cloud.alarmsOf("CAM1").isEmpty()));
    }
}
