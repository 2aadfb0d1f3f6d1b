package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.ShadowAppAPI;
import standin.cloud.LocalCloud;
import unnamed.LiveEventHub;
import unnamed.SharedPrefs;

/**
 * The live screen of a vertical camera: the link comes up, it waits for video, and a snapshot waits for it too;
 * once the video plays, talk, recording, snapshot and mute run.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVerticalActivityTest {

    @Before
    public void setUp() throws Exception {
        // The waiting indicator spins for ever: frames are drawn only as the clock is moved on.
        ShadowChoreographer.setPaused(true);
        CloudStandIn cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "vertical@example.test", "secret1");
        JsonObject time = new JsonObject();
        time.addProperty("tzName", "UTC");
        account.pair("CAM1", "K9");
        cloud.reportInfo("CAM1", "timeConfig", time);
        JsonObject capability = new JsonObject();
        capability.addProperty("imagingAngle", "90");
        capability.addProperty("ptz", 1);
        cloud.reportInfo("CAM1", "capability", capability);
        AppSession.signIn(account, "vertical@example.test");
        CameraOnCloud.load("CAM1");
        MainApplication.getApplication().getCameraChannelHelper().registerCallback(); // as the home screen does
    }

    private ActivityController<LiveVerticalActivity> controller;

    @After
    public void tearDown() {
        // The screen goes as a finished one does, so its spinning indicator asks no more frames of later tests.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AppSession.signOut();
        LocalCloud.stop();
    }

    /** Like AppSession.waitFor, moving the main clock on by 100 ms each round so that frames are drawn. */
    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return AppSession.waitFor(condition, Duration.ofMillis(100), Duration.ofSeconds(10));
    }

    @Test
    public void theLinkComesUpAndASnapshotWaitsForVideo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveVerticalActivity.class)
                .putExtra(LiveVerticalActivity.DEVICE_ID, "CAM1");
        controller = Robolectric.buildActivity(LiveVerticalActivity.class, intent).setup();
        LiveVerticalActivity activity = controller.get();
        String preparing = activity.getString(R.string.play_preraring);
        assertTrue(waitFor(() -> CameraOnCloud.shows(activity, preparing)));
        assertTrue(waitFor(() -> MainApplication.getApplication().getCameraChannelHelper().isConnected("CAM1")));

        assertTrue(CameraOnCloud.tapText(activity, activity.getString(R.string.alert_snapshot)));

        String notPlaying = activity.getString(R.string.play_msg_not_play);
        assertTrue(waitFor(() -> CameraOnCloud.shows(activity, notPlaying)));
    }

    /**
     * Opens the live screen of the streaming camera with hardware decoding on (as General settings' switch
     * stores it) and waits until it no longer waits for video: that player reports the video ready when the
     * camera answers the video start.
     */
    private LiveVerticalActivity openPlaying() throws InterruptedException {
        SharedPrefs.with(MainApplication.getApplication(), "APP").putValue("HW_ENABLE", true);
        return openStreaming();
    }

    private LiveVerticalActivity openStreaming() throws InterruptedException {
        ShadowAppAPI.streamVideo("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveVerticalActivity.class)
                .putExtra(LiveVerticalActivity.DEVICE_ID, "CAM1");
        controller = Robolectric.buildActivity(LiveVerticalActivity.class, intent).setup();
        LiveVerticalActivity activity = controller.get();
        String mute = activity.getString(R.string.alert_mute);
        String preparing = activity.getString(R.string.play_preraring);
        assertTrue(waitFor(() -> CameraOnCloud.shows(activity, mute) && !CameraOnCloud.shows(activity, preparing)));
        return activity;
    }

    /** With software decoding (the default) the screen waits for the first picture the decoder gives, then opens its controls. */
    @Test
    public void withSoftwareDecodingTheControlsOpenOnTheFirstDecodedPicture() throws Exception {
        openStreaming();
    }

    @Test
    public void talkStartsWhileTheVideoPlays() throws Exception {
        LiveVerticalActivity activity = openPlaying();

        assertTrue(CameraOnCloud.tapRightOf(activity, activity.getString(R.string.alert_mute), 1));

        String started = activity.getString(R.string.play_talk_success);
        assertTrue(waitFor(() -> CameraOnCloud.shows(activity, started)));
    }

    @Test
    public void aRecordingShowsItsTimeAndWhereItIsSaved() throws Exception {
        LiveVerticalActivity activity = openPlaying();
        String mute = activity.getString(R.string.alert_mute);

        assertTrue(CameraOnCloud.tapRightOf(activity, mute, 2));
        assertTrue(waitFor(() -> CameraOnCloud.shows(activity, "00:01")));
        assertTrue(CameraOnCloud.tapRightOf(activity, mute, 2));

        String saved = activity.getString(R.string.play_download_video_tip, activity.getString(R.string.me_nav)
                + "->" + activity.getString(R.string.me_local_video));
        assertTrue(waitFor(() -> CameraOnCloud.shows(activity, saved)));
    }

    @Test
    public void aSnapshotIsTakenWhileTheVideoPlays() throws Exception {
        LiveVerticalActivity activity = openPlaying();

        assertTrue(CameraOnCloud.tapText(activity, activity.getString(R.string.alert_snapshot)));

        String taken = activity.getString(R.string.play_down_video_tip, activity.getString(R.string.me_nav)
                + "->" + activity.getString(R.string.me_local_video));
        assertTrue(waitFor(() -> CameraOnCloud.shows(activity, taken)));
        File[] pictures = new File(MainApplication.fileIO.deviceDir("CAM1")).listFiles((dir, name) -> name.endsWith(".png"));
        // Its picture is the player's frame, which Robolectric's TextureView doesn't give: the file stays empty.
        assertTrue(pictures != null && pictures.length == 1);
    }

    @Test
    public void muteIsKeptForTheCamera() throws Exception {
        LiveVerticalActivity activity = openPlaying();

        assertTrue(CameraOnCloud.tapText(activity, activity.getString(R.string.alert_mute)));

        String soundOn = activity.getString(R.string.alert_sound_on);
        assertTrue(waitFor(() -> CameraOnCloud.shows(activity, soundOn)
                && MainApplication.getApplication().getDeviceCache().get("CAM1").isLiveMute(activity)));
    }

    @Test
    public void holdingThePadsTopTurnsTheCamera() throws Exception {
        LiveVerticalActivity activity = openPlaying();
        CloudDirectionLayout pad = find(activity.getWindow().getDecorView());

        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, pad.getWidth() / 2f, pad.getHeight() / 6f, 0));

        // The camera is told to turn up; the turn's progress (the screen's speed) runs while the pad is held, and clears once it is let go.
        assertTrue(waitFor(() -> Arrays.asList(1).equals(ShadowAppAPI.moves("CAM1"))));
        assertTrue(waitFor(() -> String.valueOf(LiveEventHub.INSTANCE.speedLiveData().getValue()).endsWith("%")));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, pad.getWidth() / 2f, pad.getHeight() / 6f, 0));
        assertTrue(waitFor(() -> "".equals(LiveEventHub.INSTANCE.speedLiveData().getValue())));
    }

    private static CloudDirectionLayout find(View view) {
        if (view instanceof CloudDirectionLayout) {
            return (CloudDirectionLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CloudDirectionLayout pad = find(((ViewGroup) view).getChildAt(i));
                if (pad != null) {
                    return pad;
                }
            }
        }
        return null;
    }
}
