package net.jalvinex.wansviewplus.main.alert.vertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.function.BooleanSupplier;

import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia2;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;
import org.videolan.libvlc.ShadowVlcMediaPlayer;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/**
 * The alerts of a vertical camera: the chosen day's alerts from its alarm server, newest first; another day shows its own.
 * A day with cloud storage plays the first alert's clip in the VLC player, which pauses, plays on and mutes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "org.videolan.libvlc", shadows = ShadowVlcMediaPlayer.class)
public class AlertDetailVActivityTest {

    private CloudStandIn cloud;
    /** The screen playing today's clip: closed at the end, or a spinner still turning would go on drawing in the next test. */
    private ActivityController<AlertDetailVActivity> clipScreen;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "vertical@example.test", "secret1");
        account.pair("VCAM", "K9");
        JsonObject time = new JsonObject();
        time.addProperty("tzName", "UTC");
        time.addProperty("tzValue", "0");
        cloud.reportInfo("VCAM", "timeConfig", time);
        JsonObject capability = new JsonObject();
        capability.addProperty("imagingAngle", "90");
        cloud.reportInfo("VCAM", "capability", capability);
        AppSession.signIn(account, "vertical@example.test");
        CameraOnCloud.load("VCAM");
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getDeviceCache().get("VCAM").timeConfig != null));
        for (String[] a : new String[][]{{"20250314", "20250314101500", "1765707300"}, {"20250314", "20250314111500", "1765710900"},
                {"20250313", "20250313080000", "1765612800"}}) {
            JsonObject alarm = new JsonObject();
            alarm.addProperty("cdate", a[0]);
            alarm.addProperty("ctime", a[1]);
            alarm.addProperty("cts", a[2]);
            alarm.addProperty("type", "5010");
            cloud.addAlarm("VCAM", alarm);
        }
    }

    @After
    public void tearDown() {
        if (clipScreen != null) {
            clipScreen.pause().stop().destroy();
        }
        AppSession.signOut();
        LocalCloud.stop();
    }

    private static String ctimes(AlertDetailVViewModel model) {
        StringBuilder out = new StringBuilder();
        for (AlarmEntity alarm : model.getAlarmList().getValue()) {
            out.append(alarm.getCtime()).append(' ');
        }
        return out.toString().trim();
    }

    /**
     * The screen collects its view model's alarm list, which is read here: under Robolectric no frame
     * lays out the Compose lazy list, so its rows can't be read from the screen.
     */
    @Test
    public void theDaysAlertsShowNewestFirstAndAnotherDayShowsItsOwn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertDetailVActivity.class)
                .putExtra(AlertDetailVActivity.DEVICE_ID, "VCAM").putExtra(AlertDetailVActivity.DATE, "20250314");
        ComponentActivity activity = Robolectric.buildActivity(AlertDetailVActivity.class, intent).setup().get();
        AlertDetailVViewModel model = new ViewModelProvider(activity).get(AlertDetailVViewModel.class);

        assertTrue(AppSession.waitFor(() -> "20250314111500 20250314101500".equals(ctimes(model))));
        assertEquals("20250314111500", model.getUiState().getValue().getCurrentAlarm().getCtime());

        model.changeDate("20250313");
        assertTrue(AppSession.waitFor(() -> "20250313080000".equals(ctimes(model))));
    }

    /**
     * Opens today's alerts, with one alert whose clip is at the given address: today is within the cloud's free
     * two days, so its clip plays. Its loading indicator spins until the player's video is out, so frames are drawn
     * only as the clock moves on: a frame each time {@link #framesUntil} looks.
     */
    private AlertDetailVViewModel openTodaysClip(CloudStandIn cloud, String clip) {
        ShadowChoreographer.setPaused(true);
        String today = LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.BASIC_ISO_DATE);
        JsonObject alarm = new JsonObject();
        alarm.addProperty("cdate", today);
        alarm.addProperty("ctime", today + "090000");
        alarm.addProperty("type", "5010");
        JsonObject video = new JsonObject();
        video.addProperty("url", clip);
        video.addProperty("tags", "video");
        JsonArray avs = new JsonArray();
        avs.add(video);
        alarm.add("avs", avs);
        cloud.addAlarm("VCAM", alarm);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlertDetailVActivity.class)
                .putExtra(AlertDetailVActivity.DEVICE_ID, "VCAM").putExtra(AlertDetailVActivity.DATE, today);
        clipScreen = Robolectric.buildActivity(AlertDetailVActivity.class, intent).setup();
        return new ViewModelProvider(clipScreen.get()).get(AlertDetailVViewModel.class);
    }

    private static boolean framesUntil(BooleanSupplier condition) throws InterruptedException {
        return AppSession.waitFor(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            return condition.getAsBoolean();
        });
    }

    private static org.videolan.libvlc.MediaPlayer vlc(AlertDetailVViewModel model) {
        return ((VlcMedia2) model.getPlayer().get().getCustomMedia()).getmMediaPlayer();
    }

    @Test
    public void todaysClipPlaysFromTheAlertsAddressAndPausesAndPlaysOn() throws Exception {
        String clip = cloud.baseUrl() + "/clips/0900.m3u8";
        AlertDetailVViewModel model = openTodaysClip(cloud, clip);

        assertTrue(framesUntil(() -> model.getUiState().getValue().isPlay() && vlc(model).isPlaying()));
        assertEquals(clip, vlc(model).getMedia().getUri().toString());

        model.playAndPause(false);
        assertTrue(framesUntil(() -> !vlc(model).isPlaying()));
        model.playAndPause(true);
        assertTrue(framesUntil(() -> vlc(model).isPlaying()));
    }

    @Test
    public void muteSilencesThePlayingClipAndSoundOnBringsItBackButAPausedClipRefuses() throws Exception {
        AlertDetailVViewModel model = openTodaysClip(cloud, cloud.baseUrl() + "/clips/0900.m3u8");
        assertTrue(framesUntil(() -> model.getUiState().getValue().isPlay() && vlc(model).isPlaying() && vlc(model).getVolume() > 0));

        model.mute(true);
        assertTrue(framesUntil(() -> vlc(model).getVolume() == 0));
        model.mute(false);
        assertTrue(framesUntil(() -> vlc(model).getVolume() > 0));

        model.playAndPause(false);
        model.mute(true);
        assertTrue(framesUntil(() -> model.getUiState().getValue().getShowMsg() != null));
        assertTrue(!model.getUiState().getValue().isMute() && vlc(model).getVolume() > 0);
    }
}
