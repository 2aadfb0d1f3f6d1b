package net.jalvinex.wansviewplus.main.device.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.p2p.MSG_SD_FILE;

import java.util.List;
import java.util.stream.Collectors;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.replay.edit.AIReplayEditActivity;
import net.jalvinex.wansviewplus.main.device.replay.edit.AIReplayEditAdapter;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;
import net.jalvinex.wansviewplus.support.core.video.CallbackService;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateReplayMedia;
import net.jalvinex.wansviewplus.support.customview.timeline.AITimeline;
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ShadowAppAPI;
import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;
import unnamed.DateUtils;
import unnamed.ModeRoutingDownloader;
import unnamed.P2pDownloadManager;
import unnamed.TimelineConvertersKt;

/**
 * TF-card replay over the P2P link: the day's timeline holds the recording on the camera's card (SD
 * calendar and group list), the player starts it (SD_MPEGTS_START) and shows the camera's playback
 * frames, the timeline follows the play offset they carry (through each segment of a merged record),
 * the timeline dropped in the recording plays from there (SD_MPEGTS_SEEK),
 * play after pause goes on, a recording played to its end stops, and closing the screen stops the
 * card playback. A download (alone, or picked on the batch screen) hands on the recording's card
 * group and frame rate, and its preparation gets the recording's files from the card; its task rows
 * go to the ObjectBox store, which the tests leave out.
 */
@RunWith(RobolectricTestRunner.class)
public class AIReplayTfCardTest {

    /** An hour into today (UTC, the camera's zone), in whole seconds. */
    private final long start = System.currentTimeMillis() / 86_400_000 * 86_400_000 + 3_600_000;
    private ActivityController<AIReplayActivity> screen;

    @Before
    public void setUp() throws Exception {
        CloudStandIn cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "tf@example.test", "secret1");
        account.pair("CAM1", "K9");
        JsonObject time = new JsonObject();
        time.addProperty("tzName", "UTC");
        time.addProperty("tzValue", "0");
        cloud.reportInfo("CAM1", "timeConfig", time);
        JsonObject card = new JsonObject();
        card.addProperty("status", "2"); // in use
        cloud.reportInfo("CAM1", "tfcardConfig", card);
        cloud.reportInfo("CAM1", "networkConfig", new JsonObject());
        JsonObject capability = new JsonObject();
        capability.addProperty("localStorageTypes", "1");
        capability.addProperty("tfPlaybackType", "priv");
        cloud.reportInfo("CAM1", "capability", capability);
        ShadowAppAPI.recordOnCard("CAM1", start, 60, 1);
        ShadowAppAPI.streamVideo("CAM1");
        AppSession.signIn(account, "tf@example.test");
        CameraOnCloud.load("CAM1");
        MainApplication.getApplication().getCameraChannelHelper().registerCallback(); // as the home screen does
        // The card's answers reach P2pDownloadManager, which registers itself once, when first used; a
        // fresh process has it registered then, but the test JVM's earlier use went with the listener
        // lists that TestMainApplication empties.
        CallbackService.regIMsg(P2pDownloadManager.instance);
        CallbackService.regIAV(P2pDownloadManager.instance);
    }

    @After
    public void tearDown() {
        AIReplayEditActivity.Companion.setEditDataList(null);
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy(); // its player's threads would go on in the next tests
        }
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void theTimelineShowsTheRecordingOnTheCardAndPlaysIt() throws Exception {
        AIReplayActivity activity = open();
        AppSession.waitFor(() -> recordings(activity).size() == 1);
        List<TimelineModel> shown = recordings(activity);
        assertEquals(1, shown.size());
        assertEquals(start, shown.get(0).getStartTime());
        assertEquals(start + 60_000, shown.get(0).getEndTime());
        CustomMedia media = activity.getBinding().layoutVideo.getCustomMedia();
        AppSession.waitFor(() -> media.isVideoOut() && showsPicture(activity));
        assertTrue(media instanceof PrivateReplayMedia);
        assertTrue(media.isPlaying());
        assertTrue(showsPicture(activity));
    }

    @Test
    public void theTimelineFollowsThePlayback() throws Exception {
        AIReplayActivity activity = open();
        AppSession.waitFor(() -> activity.getBinding().timeline.getMidTime() >= start + 2000);
        assertTrue(activity.getBinding().timeline.getMidTime() >= start + 2000);
    }

    @Test
    public void theTimelineGoesOnThroughTheSegmentsOfAMergedRecord() throws Exception {
        ShadowAppAPI.recordOnCard("CAM1", start - 2000, 2, 1); // right before the other: one merged record
        AIReplayActivity activity = open();
        PrivateReplayMedia media = (PrivateReplayMedia) activity.getBinding().layoutVideo.getCustomMedia();
        AppSession.waitFor(() -> media.groupId == start / 1000 && media.isVideoOut() && showsPicture(activity));
        assertEquals(start / 1000, media.groupId);
        assertTrue(activity.getBinding().timeline.getMidTime() >= start); // in the second segment
    }

    @Test
    public void playAfterPauseGoesOnFromWhereItPaused() throws Exception {
        AIReplayActivity activity = open();
        AITimeline timeline = activity.getBinding().timeline;
        CustomMedia media = activity.getBinding().layoutVideo.getCustomMedia();
        AppSession.waitFor(() -> timeline.getMidTime() >= start + 2000);
        activity.getBinding().imagePlay.performClick();
        AppSession.waitFor(() -> !activity.getViewModel().isPlay().getValue() && !media.isPlaying());
        long paused = timeline.getMidTime();
        activity.getBinding().imagePlay.performClick();
        AppSession.waitFor(() -> media.isVideoOut() && showsPicture(activity));
        assertTrue(media.isPlaying());
        assertTrue(timeline.getMidTime() >= paused); // a restart would show the recording's start
    }

    @Test
    public void theTimelineDroppedInTheRecordingPlaysFromThere() throws Exception {
        AIReplayActivity activity = open();
        AITimeline timeline = activity.getBinding().timeline;
        AppSession.waitFor(() -> timeline.getMidTime() >= start + 2000);
        long playing = timeline.getMidTime();
        long dropped = System.currentTimeMillis();
        // as the timeline reports a drop 40 s into the recording
        timeline.getScrollListener().onPositionChange(timeline, start + 40_000, recordings(activity).get(0), 40 / 60f, 0);
        assertTrue(AppSession.waitFor(() -> timeline.getMidTime() >= start + 40_000));
        // played on from where it was, the timeline would have moved no faster than the clock
        assertTrue(timeline.getMidTime() - playing > System.currentTimeMillis() - dropped + 10_000);
    }

    @Test
    public void closingTheScreenStopsTheCardPlayback() throws Exception {
        AIReplayActivity activity = open();
        PrivateReplayMedia media = (PrivateReplayMedia) activity.getBinding().layoutVideo.getCustomMedia();
        AppSession.waitFor(media::isVideoOut);
        screen.pause().stop().destroy();
        assertEquals(0, media.groupId); // cleared when the stop is sent
        assertFalse(media.isPlaying());
    }

    @Test
    public void aRecordingPlayedToItsEndStopsWithNoNextVideo() throws Exception {
        ShadowAppAPI.recordOnCard("CAM1", start + 120_000, 2, 1); // the day's last: it plays first
        AIReplayActivity activity = open();
        AppSession.waitFor(() -> activity.getString(R.string.play_no_video).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(R.string.play_no_video), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.getViewModel().isPlay().getValue());
        assertFalse(activity.getBinding().layoutVideo.getCustomMedia().isPlaying());
    }

    @Test
    public void theRecordingDownloadedAloneHasItsCardGroupAndFrameRate() throws Exception {
        AIReplayActivity activity = open();
        AppSession.waitFor(() -> recordings(activity).size() == 1);
        GroupListBean.GroupInfo group = TimelineConvertersKt.toGroupInfo(recordings(activity).get(0)); // as the download button hands it on
        assertEquals(String.valueOf(start / 1000), group.groupId);
        assertEquals(15, Integer.parseInt(group.fps)); // the download's task takes it as a number
    }

    /** The download's preparation asks the camera for the recording's files (one a 10 s) and gets them. */
    @Test
    public void theDownloadGetsTheRecordingsFilesFromTheCard() throws Exception {
        AIReplayActivity activity = open();
        AppSession.waitFor(() -> recordings(activity).size() == 1);
        List<?> files = P2pDownloadManager.instance.getDownloadFileList("CAM1",
                DateUtils.formatCompactDateInZone(start, "UTC"), (int) (start / 1000));
        assertEquals(6, files.size());
        assertEquals(start / 1000, ((MSG_SD_FILE) files.get(0)).getGroupId());
    }

    @Test
    public void theBatchDownloadListsTheRecordingWithItsCardGroupAndFrameRate() throws Exception {
        AIReplayActivity activity = open();
        AppSession.waitFor(() -> recordings(activity).size() == 1);
        activity.getBinding().imageDownload.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_download_multi).performClick();
        AIReplayEditActivity editor = Robolectric.buildActivity(AIReplayEditActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = editor.findViewById(R.id.list_replay);
        assertTrue(AppSession.waitFor(() -> list.getAdapter().getItemCount() == 1));
        GroupListBean.GroupInfo group = TimelineConvertersKt.toGroupInfo(((AIReplayEditAdapter) list.getAdapter()).getCurrentList().get(0));
        assertEquals(String.valueOf(start / 1000), group.groupId);
        assertEquals(15, Integer.parseInt(group.fps));
    }

    private AIReplayActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AIReplayActivity.class)
                .putExtra(AIReplayActivity.PARAM_DEVICE_ID, "CAM1")
                .putExtra(AIReplayActivity.PARAM_RECORD_TYPE, ModeRoutingDownloader.MODE_TERTIARY);
        screen = Robolectric.buildActivity(AIReplayActivity.class, intent).setup();
        return screen.get();
    }

    /** The loading spinner and the cover are gone: the player shows the video. */
    private static boolean showsPicture(AIReplayActivity activity) {
        return activity.getPlayAreaBinding().lavLoading.getVisibility() == View.GONE
                && activity.getBinding().layoutVideo.coverView.getVisibility() == View.GONE;
    }

    private static List<TimelineModel> recordings(AIReplayActivity activity) {
        return activity.getBinding().timeline.getAllData().stream().filter(TimelineModel::isData).collect(Collectors.toList());
    }
}
