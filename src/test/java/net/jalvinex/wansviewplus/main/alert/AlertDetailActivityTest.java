/*
 * Exercises the alert-detail screen for camera CAM1 against a local cloud: day and AI-tag filters,
 * the accuracy rating, a row's sheet (save, share, delete), the reload after the edit screen, and
 * clip playback and muting. setUp pairs the camera, reports a UTC time config and the humanoid
 * capability, and waits for the time config to reach the device cache. It then adds three alarms:
 * two on one day, the later one tagged humanoid, and one on the day before. open() starts the
 * screen for a day and waits for rows. The clip tests build the screen with an ActivityController
 * and destroy it in finally.
 */
package net.jalvinex.wansviewplus.main.alert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.customview.video.VideoPlayView;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.videolan.libvlc.ShadowVlcMediaPlayer;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;
import unnamed.ConnectGuard;
import unnamed.NoWifiTipDialog;

/**
 * One camera's alerts of a day, newest first, from its alarm server: the day and AI-tag filters,
 * the AI-tag rating, and a row's sheet (save, delete); a camera not in the list closes the screen. A day with cloud
 * storage plays the alert's clip, which the screen's controls pause, play on and mute.
 */
@RunWith(RobolectricTestRunner.class)
// No native VLC here: its library loads, and its player is the stand-in shadow. A tall screen leaves the list rows
// room below the plain layout's other views.
@Config(instrumentedPackages = "org.videolan.libvlc", shadows = ShadowVlcMediaPlayer.class, qualifiers = "h1600dp")
public class AlertDetailActivityTest {

    /**
     * Bytes served as each alarm's picture. The save test compares the saved file's length and
     * content with them.
     */
    private static final byte[] PICTURE = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

    /**
     * Started for each test in setUp and stopped in tearDown. Tests add alarms and files to it and
     * read back the rating feedback and the remaining alarms.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "detail@example.test", "secret1");
        account.pair("CAM1", "K9");
        JsonObject time = new JsonObject();
        time.addProperty("tzName", "UTC");
        time.addProperty("tzValue", "0");
        cloud.reportInfo("CAM1", "timeConfig", time);
        JsonObject capability = new JsonObject();
        // humanoid is the only cognitive type the camera reports, and it is the tag the second
        // alarm carries, which the tag filter and the rating use.
        capability.addProperty("cognitiveTypes", "humanoid");
        cloud.reportInfo("CAM1", "capability", capability);
        AppSession.signIn(account, "detail@example.test");
        CameraOnCloud.load("CAM1");
        // The alarms are added only once the camera's time config is in the device cache.
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getDeviceCache().get("CAM1").timeConfig != null));
        // Each row holds cdate, ctime, cts and an AI tag (empty for none).
        for (String[] a : new String[][]{{"20250314", "101500", "1765707300", ""}, {"20250314", "111500", "1765710900", "humanoid"},
                {"20250313", "080000", "1765612800", ""}}) {
            JsonObject alarm = new JsonObject();
            alarm.addProperty("cdate", a[0]);
            alarm.addProperty("ctime", a[1]);
            alarm.addProperty("cts", a[2]);
            alarm.addProperty("title", "Motion");
            JsonObject image = new JsonObject();
            // addFile serves PICTURE at that path, and its return value becomes the image URL, so
            // each alarm has its own picture address.
            image.addProperty("url", cloud.addFile("/pictures/" + a[2] + ".png", PICTURE));
            image.addProperty("tags", "original");
            image.addProperty("format", "png");
            JsonArray images = new JsonArray();
            images.add(image);
            alarm.add("images", images);
            JsonArray cognitives = new JsonArray();
            // An untagged alarm still gets an empty cognitives array.
            if (!a[3].isEmpty()) {
                JsonObject cognitive = new JsonObject();
                cognitive.addProperty("type", a[3]);
                cognitives.add(cognitive);
            }
            alarm.add("cognitives", cognitives);
            cloud.addAlarm("CAM1", alarm);
        }
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    /**
     * Returns once the list has at least one item and one laid-out row. The day passed must have
     * alarms, or the assert fails.
     */
    private AlertDetailActivity open(String cdate) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertDetailActivity.class)
                .putExtra("deviceId", "CAM1").putExtra("cdate", cdate);
        AlertDetailActivity activity = Robolectric.buildActivity(AlertDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_alarm_list);
        assertTrue(AppSession.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0));
        return activity;
    }

    /**
     * Counts the adapter's items, which are the alerts left after any filter, not the rows laid
     * out.
     */
    private static int count(AlertDetailActivity activity) {
        return AlertDetailActivity.getAdapter(activity).getItemCount();
    }

    /** Picks items of the screen's latest multi-choice dialog and confirms them. */
    private static void pick(int... positions) {
        // Only the latest dialog is used, so a call must come right after the tap that opens the
        // dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        for (int position : positions) {
            // getView with a null convert view builds a fresh item view, which is passed only so
            // that performItemClick toggles that position.
            items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theDayOfTheAlertListsOnlyThatDaysAlerts() throws Exception {
        AlertDetailActivity activity = open("20250314");

        // Two of the three alerts fall on this day, and the later one (111500) is first.
        assertTrue(AppSession.waitFor(() -> count(activity) == 2));
        assertEquals("111500", AlertDetailActivity.getAdapter(activity).getItem(0).getCtime());
    }

    @Test
    public void anotherDayOfTheCalendarListsThatDaysAlerts() throws Exception {
        AlertDetailActivity activity = open("20250314");

        // The calendar's days may come after the list: until then a tap on the date does nothing. The
        // screen takes one tap a second of its clock, which stands still while the test waits.
        assertTrue(AppSession.waitFor(() -> {
            activity.findViewById(R.id.ll_date).performClick();
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            return ShadowDialog.getLatestDialog() != null;
        }));
        // Item 1 is expected to be the day before, whose single alert the next wait checks.
        ListView days = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        days.performItemClick(days.getAdapter().getView(1, null, days), 1, 1);

        assertTrue(AppSession.waitFor(() -> count(activity) == 1
                && "20250313".equals(AlertDetailActivity.getAdapter(activity).getItem(0).getCdate())));
    }

    @Test
    public void theAiTagFilterKeepsOnlyTheTaggedAlerts() throws Exception {
        AlertDetailActivity activity = open("20250314");
        assertTrue(AppSession.waitFor(() -> count(activity) == 2));

        // The second filter opens the tag dialog. Item 0 there is the humanoid tag, so only the
        // tagged alert remains.
        activity.findViewById(R.id.ll_filter_two).performClick();
        pick(0);

        assertTrue(AppSession.waitFor(() -> count(activity) == 1));
        assertEquals("111500", AlertDetailActivity.getAdapter(activity).getItem(0).getCtime());
    }

    @Test
    public void ratingTheTagsSendsThemToTheAlarmServer() throws Exception {
        AlertDetailActivity activity = open("20250314");
        // The rating row is shown for this day, which holds a tagged alert.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_ai_tag_accurate).getVisibility());

        // Tapping inaccurate sends one feedback entry with opinionType 2 and the day's tag in
        // rekTags, then shows the completion text.
        activity.findViewById(R.id.layer_inaccurate).performClick();

        assertTrue(AppSession.waitFor(() -> !cloud.rekFeedback().isEmpty()));
        JsonObject opinion = cloud.rekFeedback().get(0);
        assertEquals(2, opinion.get("opinionType").getAsInt());
        assertEquals("humanoid", opinion.getAsJsonArray("rekTags").get(0).getAsString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_complete).getVisibility());
    }

    /** Taps the row's menu, which the row leaves room for on screen. */
    private static void openSheet(AlertDetailActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.rv_alarm_list);
        View more = list.getChildAt(row).findViewById(R.id.iv_more);
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false or an empty rect when the icon is off screen, which
        // is why the class runs on a tall screen.
        assertTrue(more.getGlobalVisibleRect(shown) && shown.width() > 0 && shown.height() > 0);
        more.performClick();
    }

    @Test
    public void savingAnAlertWithoutCloudStorageKeepsItsPicture() throws Exception {
        AlertDetailActivity activity = open("20250314");

        openSheet(activity, 0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_download).performClick();

        // The file is saved in the current account's folder. Only the -1.png ending of the name is
        // matched, not the whole name.
        File dir = new File(MainApplication.fileIO.getAccountDir(AccountManager.INSTANCE.getCurrentAccount()));
        assertTrue(AppSession.waitFor(() -> {
            File[] saved = dir.listFiles((d, name) -> name.endsWith("-1.png"));
            // The wait needs exactly one match of the full length, so a file that is still being
            // written does not pass.
            return saved != null && saved.length == 1 && saved[0].length() == PICTURE.length;
        }));
        assertArrayEquals(PICTURE, Files.readAllBytes(dir.listFiles((d, name) -> name.endsWith("-1.png"))[0].toPath()));
    }

    @Test
    public void sharingAnAlertWhosePictureCannotBeFetchedSaysItFailed() throws Exception {
        // On a day of its own this alarm is the only row, so row 0 of the sheet is this alarm.
        JsonObject alarm = new JsonObject();
        alarm.addProperty("cdate", "20250312");
        alarm.addProperty("ctime", "090000");
        alarm.addProperty("cts", "1765530000");
        JsonObject image = new JsonObject();
        image.addProperty("url", "http://127.0.0.1:1/pictures/1765530000.png"); // a host that takes no connection
        image.addProperty("tags", "original");
        JsonArray images = new JsonArray();
        images.add(image);
        alarm.add("images", images);
        cloud.addAlarm("CAM1", alarm);
        AlertDetailActivity activity = open("20250312");

        openSheet(activity, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share).performClick();

        // The failure shows as a toast with the common error string.
        assertTrue(AppSession.waitFor(() -> activity.getString(R.string.common_error).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void deletingFromTheSheetRemovesTheAlertThere() throws Exception {
        AlertDetailActivity activity = open("20250314");
        assertTrue(AppSession.waitFor(() -> count(activity) == 2));

        openSheet(activity, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();

        // Deleting row 0, the later alert, leaves 101500 on screen, and the cloud keeps two of its
        // three alarms.
        assertTrue(AppSession.waitFor(() -> count(activity) == 1));
        assertEquals("101500", AlertDetailActivity.getAdapter(activity).getItem(0).getCtime());
        assertEquals(2, cloud.alarmsOf("CAM1").size());
    }

    @Test
    public void theDaysReloadAfterTheEditScreenListsEachAlertOnce() throws Exception {
        // Today is within the cloud's free two days: its clips are looked up before its page is asked for.
        String today = LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.BASIC_ISO_DATE);
        for (String ctime : new String[]{"080000", "090000"}) {
            JsonObject alarm = new JsonObject();
            alarm.addProperty("cdate", today);
            alarm.addProperty("ctime", ctime);
            // cts is the UTC epoch second of today at the ctime's hour; 080000 gives hour 8 and
            // minute 0.
            alarm.addProperty("cts", String.valueOf(LocalDate.now(ZoneOffset.UTC).atTime(Integer.parseInt(ctime.substring(0, 2)), 0).toEpochSecond(ZoneOffset.UTC)));
            cloud.addAlarm("CAM1", alarm);
        }
        AlertDetailActivity activity = open(today);
        assertTrue(AppSession.waitFor(() -> count(activity) == 2));
        activity.findViewById(R.id.fl_right).performClick(); // the title bar's edit image

        // The edit screen reports a refresh after it deleted alerts; the emptied list shows no end line while it reloads.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("refresh", true));
        assertEquals(View.GONE, activity.findViewById(R.id.fl_end).getVisibility());

        assertTrue(AppSession.waitFor(() -> count(activity) >= 2));
        // This wait's result is not asserted. It only gives a duplicate page time to arrive before
        // the count must be exactly two.
        AppSession.waitFor(() -> count(activity) > 2); // a second answer of the same page, were one asked for
        assertEquals(2, count(activity));
    }

    /** Taps a control of the screen, which takes one tap a second of its clock. */
    private static void tap(AlertDetailActivity activity, int id) {
        // The clock advances before the click, so consecutive calls always fall a second apart.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
    }

    /** Adds today's alert at 09:00 with its clip (today is within the cloud's free two days, so its alert is a clip). */
    private JsonObject addTodaysClip(String clip) {
        // The alarm carries a single avs entry tagged video and no images. Callers add it to the
        // cloud themselves, some after adding more fields.
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        JsonObject alarm = new JsonObject();
        alarm.addProperty("cdate", today.format(DateTimeFormatter.BASIC_ISO_DATE));
        alarm.addProperty("ctime", "090000");
        alarm.addProperty("cts", String.valueOf(today.atTime(9, 0).toEpochSecond(ZoneOffset.UTC)));
        JsonObject video = new JsonObject();
        video.addProperty("url", clip);
        video.addProperty("tags", "video");
        JsonArray avs = new JsonArray();
        avs.add(video);
        alarm.add("avs", avs);
        return alarm;
    }

    @Test
    public void todaysClipPlaysAndTheControlsPauseItPlayItOnAndMuteIt() throws Exception {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        String clip = cloud.baseUrl() + "/clips/0900.m3u8";
        cloud.addAlarm("CAM1", addTodaysClip(clip));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertDetailActivity.class)
                .putExtra("deviceId", "CAM1").putExtra("cdate", today.format(DateTimeFormatter.BASIC_ISO_DATE));
        ActivityController<AlertDetailActivity> screen = Robolectric.buildActivity(AlertDetailActivity.class, intent);
        // The phone's media volume, at its top, which the screen reads as it opens (each context has its own here).
        AudioManager audio = screen.get().getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        // setup() runs only after the volume is set, because the screen reads the volume as it
        // opens.
        screen.setup();
        try {
            AlertDetailActivity activity = screen.get();
            // The player view is the first child of pv_video, and its custom media gives the VLC
            // player that the shadow runs.
            VideoPlayView view = (VideoPlayView) ((ViewGroup) activity.findViewById(R.id.pv_video)).getChildAt(0);
            org.videolan.libvlc.MediaPlayer vlc = ((VlcMedia) view.getCustomMedia()).getmMediaPlayer();
            // Playback is checked on both the view and the player. The media URI must be the clip
            // URL, the progress view gone, and the volume 100 at full media volume.
            assertTrue(AppSession.waitFor(() -> view.isPlaying() && vlc.isPlaying()));
            assertEquals(clip, vlc.getMedia().getUri().toString());
            assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
            assertEquals(100, vlc.getVolume());

            // The same control pauses and then plays on. Each step waits until the view and the
            // player agree.
            tap(activity, R.id.iv_play_pause);
            assertTrue(AppSession.waitFor(() -> !view.isPlaying() && !vlc.isPlaying()));
            tap(activity, R.id.iv_play_pause);
            assertTrue(AppSession.waitFor(() -> view.isPlaying() && vlc.isPlaying()));

            // The sound control mutes to 0 and restores 100. These are checked at once, without
            // waits.
            tap(activity, R.id.iv_sound);
            assertEquals(0, vlc.getVolume());
            tap(activity, R.id.iv_sound);
            assertEquals(100, vlc.getVolume());
        } finally {
            // Pausing, stopping and destroying in finally ends the screen and its player even when
            // an assert fails.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void deletingTheDaysLastAlertLeavesNoRatingRowAndNoClipPlaying() throws Exception {
        JsonObject alarm = addTodaysClip(cloud.baseUrl() + "/clips/0900.m3u8");
        // The clip alarm gets a humanoid tag, so the rating row is shown before the delete.
        JsonObject cognitive = new JsonObject();
        cognitive.addProperty("type", "humanoid");
        JsonArray cognitives = new JsonArray();
        cognitives.add(cognitive);
        alarm.add("cognitives", cognitives);
        cloud.addAlarm("CAM1", alarm);
        ActivityController<AlertDetailActivity> screen = Robolectric.buildActivity(AlertDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlertDetailActivity.class).putExtra("deviceId", "CAM1")
                        .putExtra("cdate", alarm.get("cdate").getAsString())).setup();
        try {
            AlertDetailActivity activity = screen.get();
            VideoPlayView view = (VideoPlayView) ((ViewGroup) activity.findViewById(R.id.pv_video)).getChildAt(0);
            org.videolan.libvlc.MediaPlayer vlc = ((VlcMedia) view.getCustomMedia()).getmMediaPlayer();
            RecyclerView list = activity.findViewById(R.id.rv_alarm_list);
            assertTrue(AppSession.waitFor(() -> list.getChildCount() > 0 && view.isPlaying() && vlc.isPlaying()));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_ai_tag_accurate).getVisibility());

            openSheet(activity, 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();

            // With the day's only alert gone, the empty view shows, the rating row hides and the
            // clip stops.
            assertTrue(AppSession.waitFor(() -> count(activity) == 0));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.layout_ai_tag_accurate).getVisibility());
            assertTrue(AppSession.waitFor(() -> !view.isPlaying() && !vlc.isPlaying()));
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void savingAClipOffWiFiAndCancellingTheQuestionLeavesTheCameraUnheld() throws Exception {
        JsonObject alarm = addTodaysClip(cloud.baseUrl() + "/clips/0900.m3u8");
        cloud.addAlarm("CAM1", alarm);
        ActivityController<AlertDetailActivity> screen = Robolectric.buildActivity(AlertDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlertDetailActivity.class).putExtra("deviceId", "CAM1")
                        .putExtra("cdate", alarm.get("cdate").getAsString())).setup();
        try {
            AlertDetailActivity activity = screen.get();
            RecyclerView list = activity.findViewById(R.id.rv_alarm_list);
            assertTrue(AppSession.waitFor(() -> list.getChildCount() > 0));

            openSheet(activity, 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_download).performClick();
            // The phone isn't on Wi-Fi: the download asks first, and Cancel starts nothing.
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(ask instanceof NoWifiTipDialog);
            ask.findViewById(R.id.btn_cancel).performClick();
            // Idling the main looper runs whatever Cancel posted before the guard is checked.
            shadowOf(Looper.getMainLooper()).idle();

            // Cancel must leave no connect guard on CAM1.
            assertFalse(ConnectGuard.isGuarded("CAM1"));
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void aCameraThatIsNotInTheListClosesTheScreen() {
        // GONE1 was never paired and no day is passed. setup alone is enough for the screen to
        // finish.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertDetailActivity.class)
                .putExtra("deviceId", "GONE1");
        AlertDetailActivity activity = Robolectric.buildActivity(AlertDetailActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
    }
}
