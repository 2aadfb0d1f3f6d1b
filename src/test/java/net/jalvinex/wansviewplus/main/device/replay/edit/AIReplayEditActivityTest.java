/*
 * Drives the replay edit screen in download mode for CAM1 with two 20-minute clips and checks that
 * selecting both and pressing the action button is refused. Set-up pairs CAM1 to a signed-in
 * account on a local cloud and loads the device lists before any screen opens. The clips reach the
 * screen through the activity's companion-held edit list, so that list is set before the activity
 * is built and cleared after each test. The refusal shows as a toast carrying the batch limit
 * text, with the action button left enabled.
 */
package net.jalvinex.wansviewplus.main.device.replay.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Collections;

import net.jalvinex.wansviewplus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.DeviceLists;
import standin.cloud.LocalCloud;
import unnamed.ModeRoutingDownloader;

/** Batch download of replay recordings: more than 30 minutes at once is refused. */
@RunWith(RobolectricTestRunner.class)
public class AIReplayEditActivityTest {

    @Before
    public void setUp() throws Exception {
        CloudAccount account = new CloudAccount(LocalCloud.start(), "edit@example.test", "secret1");
        account.pair("CAM1", "K9");
        AppSession.signIn(account, "edit@example.test");
        DeviceLists.load();
    }

    @After
    public void tearDown() {
        // The edit list is held on the companion, so it outlives the activity; clearing it keeps
        // these clips out of the next test.
        AIReplayEditActivity.Companion.setEditDataList(null);
        AppSession.signOut();
        LocalCloud.stop();
    }

    private static TimelineEditModel clip(String id, long start, long minutes) {
        // Minutes to milliseconds, e.g. 20 gives 1,200,000 ms, so the clip ends at start +
        // 1,200,000.
        long duration = minutes * 60_000L;
        return new TimelineEditModel(false, id, "CAM1", start, start + duration, duration, 0, null, null, null, null,
                null, null, null, Collections.emptyList(), false, Collections.emptyList());
    }

    @Test
    public void selectingMoreThanThirtyMinutesIsRefused() throws Exception {
        // Clip "b" starts at 1,800,000 ms, the 30-minute mark, after "a" ends at 1,200,000:
        // together they make 40 minutes, over the limit.
        AIReplayEditActivity.Companion.setEditDataList(Arrays.asList(clip("a", 0, 20), clip("b", 1_800_000, 20)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIReplayEditActivity.class)
                .putExtra(AIReplayEditActivity.PARAM_DEVICE_ID, "CAM1")
                .putExtra(AIReplayEditActivity.PARAM_MODE, AIReplayEditActivity.MODE_DOWNLOAD)
                .putExtra(AIReplayEditActivity.PARAM_RECORD_TYPE, ModeRoutingDownloader.MODE_PRIMARY)
                .putExtra(AIReplayEditActivity.PARAM_PORT, 0);
        AIReplayEditActivity activity = Robolectric.buildActivity(AIReplayEditActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_replay);
        // The rows appear asynchronously, so the test waits for both rows rather than reading the
        // count once.
        assertTrue(AppSession.waitFor(() -> list.getAdapter().getItemCount() == 2));
        activity.findViewById(R.id.text_select).performClick();
        activity.findViewById(R.id.button_action).performClick();
        // The refused download leaves the button usable.
        assertTrue(activity.findViewById(R.id.button_action).isEnabled());
        assertEquals(activity.getString(R.string.set_batch_download_limit), ShadowToast.getTextOfLatestToast());
    }
}
