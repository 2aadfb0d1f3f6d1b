/*
 * Checks that TimingListActivity adds and deletes feeding-reminder and night-light timings on
 * camera CAM1, and that it refuses a duplicate. Each test first reports a capability, and
 * sometimes a config, to the cloud, then opens the list through the camera's settings row. It
 * drives the add or edit screen that the list starts and reads back what the cloud holds for CAM1
 * under babyFeedConfig or nightlightConfig. setUp gives every test a signed-in owner with CAM1 and
 * a UTC timeConfig. tearDown signs out and stops LocalCloud so the next test starts from a fresh
 * session.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static standin.cloud.CameraOnCloud.json;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import net.jalvinex.wansviewplus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/** Feeding reminders and night light timings, opened from the camera's settings: added and deleted at the camera; one at a taken time is refused. */
@RunWith(RobolectricTestRunner.class)
public class TimingListActivityTest {

    /**
     * Shared by setUp and the tests: reportInfo seeds what the camera says about itself, and
     * deviceInfo reads back what the app sent.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = CameraOnCloud.ownerWithCamera();
        // Every test starts with this time zone in place, before it adds its own capability or
        // timing config.
        cloud.reportInfo("CAM1", "timeConfig", json("{tzName:'UTC'}"));
    }

    @After
    public void tearDown() {
        // Leaves no signed-in session and no running LocalCloud behind for the next test.
        AppSession.signOut();
        LocalCloud.stop();
    }

    /**
     * row is the string resource of the settings row to open, for example
     * R.string.set_feeding_reminder. setup() runs the activity through create, start and resume
     * before it is returned.
     */
    private ActivityController<TimingListActivity> openList(int row) throws Exception {
        // Runs after each test's reportInfo calls, so the loaded camera includes the capability
        // and timings the test just reported.
        CameraOnCloud.load("CAM1");
        return Robolectric.buildActivity(TimingListActivity.class, CameraOnCloud.openFromSettings("CAM1", row)).setup();
    }

    /** The list's first row, once the list has it (the adapter's list comes in after a diff). */
    private static View firstRow(Activity activity) throws InterruptedException {
        RecyclerView rows = activity.findViewById(R.id.timing_list);
        // Each poll measures and lays out the list inside 1080 by 1920 pixel bounds, so the
        // RecyclerView creates child views for whatever the adapter holds at that moment. Without
        // a layout pass getChildCount stays 0 even after the data has arrived.
        assertTrue(AppSession.waitFor(() -> {
            // A MeasureSpec of 0 is UNSPECIFIED with size 0, which lets the list take whatever
            // size its children want.
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 1920);
            return rows.getChildCount() > 0;
        }));
        return rows.getChildAt(0);
    }

    /**
     * Takes the Intent that from started most recently, which Robolectric removes from its queue,
     * and builds and sets up an activity from it. type must match that Intent's component, because
     * the extras the real screen would get come only from the Intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, started).setup().get();
    }

    @Test
    public void aFeedingReminderAddedIsKeptByTheCameraAndListed() throws Exception {
        // Reported before openList, so the camera loaded there already has this capability.
        cloud.reportInfo("CAM1", "capability", json("{bbmFeeding:'1'}"));
        ActivityController<TimingListActivity> list = openList(R.string.set_feeding_reminder);

        // The add card starts the feeding screen. Its Intent is what next() turns into a running
        // TimingFeedActivity.
        list.get().findViewById(R.id.card_add).performClick();
        TimingFeedActivity feed = next(list.get(), TimingFeedActivity.class);
        ((TextView) feed.findViewById(R.id.editText_remarks)).setText("Milk");
        feed.findViewById(R.id.text_save).performClick();

        // Saving is asynchronous, so the test waits for the feed screen to finish before it reads
        // the cloud. The remark typed into editText_remarks is stored under the timing's note
        // field.
        assertTrue(AppSession.waitFor(feed::isFinishing));
        JsonArray timings = cloud.deviceInfo("CAM1", "babyFeedConfig").getAsJsonArray("timings");
        assertEquals(1, timings.size());
        assertEquals("Milk", timings.get(0).getAsJsonObject().get("note").getAsString());
        // Pausing and resuming sends the list through onResume, as returning from the feed screen
        // would, so it shows the timing that was just saved.
        list.pause().resume();
        // The row text is the set_remakes label, a colon, and then the remark, for example label +
        // ":Milk".
        assertTrue(AppSession.showsText(firstRow(list.get()), list.get().getString(R.string.set_remakes) + ":Milk"));
    }

    @Test
    public void aNightLightTimingDeletedIsForgottenByTheCamera() throws Exception {
        cloud.reportInfo("CAM1", "capability", json("{nightlight:'1'}"));
        // One existing night-light timing, number 1, repeating on weekdays 1 to 7. The delete test
        // removes it.
        cloud.reportInfo("CAM1", "nightlightConfig", json("{state:'off',timings:[{no:1,enable:1,type:'repeat',"
                + "startTime:'203000',repeatWeeks:'1,2,3,4,5,6,7',alarmSwitch:'1',state:'on'}]}"));
        ActivityController<TimingListActivity> list = openList(R.string.set_night_light);

        // Tapping the first row opens the night-light editor for that timing, not an empty one.
        firstRow(list.get()).performClick();
        TimingNightLampActivity lamp = next(list.get(), TimingNightLampActivity.class);
        lamp.findViewById(R.id.text_delete).performClick();

        assertTrue(AppSession.waitFor(lamp::isFinishing));
        // After the deletion the timings array is still present but empty.
        assertEquals(0, cloud.deviceInfo("CAM1", "nightlightConfig").getAsJsonArray("timings").size());
    }

    @Test
    public void aFeedingReminderAtTheTimeOfAnotherIsRefused() throws Exception {
        cloud.reportInfo("CAM1", "capability", json("{bbmFeeding:'1'}"));
        // An existing reminder at startTime '000000'. The new reminder below is saved without its
        // time being touched, and the expected refusal shows that its time starts equal to this
        // one.
        cloud.reportInfo("CAM1", "babyFeedConfig", json("{timings:[{no:1,enable:1,type:'repeat',startTime:'000000',"
                + "repeatWeeks:'1,2,3,4,5,6,7',alarmSwitch:'1',note:'Night'}]}"));
        ActivityController<TimingListActivity> list = openList(R.string.set_feeding_reminder);

        list.get().findViewById(R.id.card_add).performClick();
        TimingFeedActivity feed = next(list.get(), TimingFeedActivity.class);
        feed.findViewById(R.id.text_save).performClick();

        // Polled because the toast comes after the check runs. It must be exactly the
        // set_time_duplicate text.
        String refused = feed.getString(R.string.set_time_duplicate);
        assertTrue(AppSession.waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast())));
        // On refusal the feed screen stays open, so the user can pick another time.
        assertFalse(feed.isFinishing());
        // Still only the original timing: nothing reached the camera.
        assertEquals(1, cloud.deviceInfo("CAM1", "babyFeedConfig").getAsJsonArray("timings").size());
    }
}
