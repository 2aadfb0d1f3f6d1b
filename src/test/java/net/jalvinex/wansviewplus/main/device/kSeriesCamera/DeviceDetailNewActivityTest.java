package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.DeviceFragment;
import net.jalvinex.wansviewplus.main.device.replay.AIReplayActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import net.jalvinex.wansviewplus.support.core.video.opengl.AjcRender;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.customview.video.AbstractVideoPlayView;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;
import standin.ShadowAppAPI;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LiveScreen;
import standin.cloud.LocalCloud;
import unnamed.CloudStorageOrderHelper;
import unnamed.FreeCloudDialog;

/**
 * The live screen of a paired camera: the link (P2P, or WebRTC signalled through the gateway)
 * comes up and, with no frames, it waits for video (a single battery camera opened from the list too); a visitor call answered (the free trial
 * offer stays off it while it rings); the state panels (hibernating, low on 4G data)
 * and, with a camera streaming video (one plain picture, decoded in software), the picture reaching the
 * renderer and the middle bar: a snapshot (refused without video, failing with no GL surface), local
 * recording to MP4 and two-way talk.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailNewActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "live@example.test", "secret1");
        account.pair("CAM1", "K9");
        JsonObject time = new JsonObject();
        time.addProperty("tzName", "UTC");
        cloud.reportInfo("CAM1", "timeConfig", time);
        AppSession.signIn(account, "live@example.test");
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    /** Loads the devices as the home screen does and opens the camera's live screen. */
    private DeviceDetailNewActivity open(JsonObject capability) throws Exception {
        return open(capability, false);
    }

    private DeviceDetailNewActivity open(JsonObject capability, boolean isCall) throws Exception {
        return LiveScreen.open(cloud, "CAM1", capability, true, isCall);
    }

    private static boolean waitsForVideo(DeviceDetailNewActivity activity) throws InterruptedException {
        TextView hint = activity.findViewById(R.id.tv_progress_hint);
        String preparing = activity.getString(R.string.play_preraring);
        return AppSession.waitFor(() -> preparing.contentEquals(hint.getText()));
    }

    @Test
    public void theLinkComesUpAndTheScreenWaitsForVideo() throws Exception {
        DeviceDetailNewActivity activity = open(CameraOnCloud.capability("lullaby"));
        assertTrue(waitsForVideo(activity));
    }

    @Test
    public void aSingleBatteryCameraIsListedOnlineAndOpensFromTheListToWaitForVideo() throws Exception {
        cloud.reportInfo("CAM1", "capability", CameraOnCloud.capability("battery"));
        JsonObject base = cloud.deviceInfo("CAM1", "base");
        base.addProperty("batteryCapacity", 55);
        cloud.reportInfo("CAM1", "base", base);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        DeviceFragment fragment = (DeviceFragment) home.get().getSupportFragmentManager().findFragmentByTag("device");
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_device_list);
        // The row leaves "connecting" once the list's link to the camera is up.
        assertTrue(AppSession.waitFor(() -> AppSession.showsText(list, home.get().getString(R.string.home_online))));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent live = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(DeviceDetailNewActivity.class.getName(), live.getComponent().getClassName());
        assertTrue(waitsForVideo(Robolectric.buildActivity(DeviceDetailNewActivity.class, live).setup().get()));
        home.pause().stop().destroy();
    }

    @Test
    public void aWebRtcCameraIsSignalledThroughTheGatewayAndWaitsForVideo() throws Exception {
        DeviceDetailNewActivity activity = open(CameraOnCloud.capability("rtc"));
        assertTrue(waitsForVideo(activity));
    }

    @Test
    public void aVisitorCallAnsweredWithTheMicrophonePlaysAndTalks() throws Exception {
        AtomicInteger micReads = microphone();
        ShadowAppAPI.streamVideo("CAM1");
        DeviceDetailNewActivity activity = open(CameraOnCloud.capability("lullaby"), true);
        View call = activity.getVisitorBinding().clVisitorCallView;
        assertEquals(View.VISIBLE, call.getVisibility());

        TextView answer = findText(call, activity.getString(R.string.home_visitor_call_answer));
        answer.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(View.GONE, call.getVisibility());
        assertTrue(AppSession.waitFor(() -> micReads.get() > 0)); // talking, once the video plays
        activity.getContentBinding().ivMiddleSpeak.performClick(); // the user ends the talk: the microphone is let go
    }

    /** The free trial the screen offers 11 s after it opens stays off a ringing visitor call, whose answer stays in reach. */
    @Test
    public void theFreeTrialOfferStaysOffARingingVisitorCall() throws Exception {
        AtomicBoolean orders = new AtomicBoolean();
        MainApplication.getApplication().cloudDataManage.loadOrders(new CloudStorageOrderHelper.OrderListCallback() {
            @Override
            public void onOrderList(CloudStorageOrderBean list) {
                orders.set(true);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
        assertTrue(AppSession.waitFor(orders::get)); // as home loads them: no trial used yet
        DeviceDetailNewActivity activity = open(CameraOnCloud.capability("lullaby"), true);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));

        Dialog shown = ShadowDialog.getLatestDialog();
        assertFalse(shown instanceof FreeCloudDialog && shown.isShowing());
        assertEquals(View.VISIBLE, activity.getVisitorBinding().clVisitorCallView.getVisibility());
    }

    /** A camera switched off (Camera on off) is woken from its live view's panel and plays. */
    @Test
    public void aCameraSwitchedOffIsWokenFromItsPanel() throws Exception {
        JsonObject hibernate = new JsonObject();
        hibernate.addProperty("enable", 1);
        cloud.reportInfo("CAM1", "hibernateConfig", hibernate);
        JsonObject base = cloud.deviceInfo("CAM1", "base");
        base.addProperty("onlineStatus", "8");
        cloud.reportInfo("CAM1", "base", base);
        JsonObject capability = new JsonObject();
        capability.addProperty("hibernate", 1);
        DeviceDetailNewActivity activity = open(capability);
        View panel = activity.getContentBinding().layoutCameraHibernate.getRoot();
        assertEquals(View.VISIBLE, panel.getVisibility());

        activity.getContentBinding().layoutCameraHibernate.btnHibernate.performClick();

        assertTrue(AppSession.waitFor(() -> panel.getVisibility() == View.GONE));
        assertEquals(0, cloud.deviceInfo("CAM1", "hibernateConfig").get("enable").getAsInt());
        assertTrue(waitsForVideo(activity));
    }

    @Test
    public void aCameraLowOnDataWarnsAndPlaysOnlyWhenAsked() throws Exception {
        JsonObject base = cloud.deviceInfo("CAM1", "base");
        base.addProperty("simsLowDataUsage", "1");
        cloud.reportInfo("CAM1", "base", base);
        JsonObject capability = new JsonObject();
        capability.addProperty("networkConfig", "4g");
        DeviceDetailNewActivity activity = open(capability);
        View panel = activity.getContentBinding().layoutCamera4gLowData.getRoot();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_progress_hint).getVisibility());

        activity.getContentBinding().layoutCamera4gLowData.btnLiveOnce.performClick();

        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(waitsForVideo(activity));
    }

    @Test
    public void withoutVideoASnapshotIsRefused() throws Exception {
        DeviceDetailNewActivity activity = open(CameraOnCloud.capability("lullaby"));
        assertTrue(waitsForVideo(activity));
        View root = activity.getWindow().getDecorView();
        String notPlaying = activity.getString(R.string.play_msg_not_play);

        activity.getContentBinding().ivMiddleSnapshot.performClick();
        assertTrue(AppSession.waitFor(() -> AppSession.showsText(root, notPlaying)));
    }

    /** Opens the live screen of a camera that streams video and waits until the video plays. */
    private DeviceDetailNewActivity openPlaying() throws Exception {
        ShadowAppAPI.streamVideo("CAM1");
        DeviceDetailNewActivity activity = open(CameraOnCloud.capability("lullaby"));
        AbstractVideoPlayView player = (AbstractVideoPlayView) activity.getContentBinding().flContentTop.getChildAt(0);
        assertTrue(AppSession.waitFor(() -> player.getPlayerState() == 3));
        return activity;
    }

    @Test
    public void aPlayingVideoIsRecordedToAnMp4InTheAccountsVideoFolder() throws Exception {
        DeviceDetailNewActivity activity = openPlaying();
        View hint = activity.getContentBinding().layoutCameraLive.rlTopHintRecord;
        File dir = new File(MainApplication.fileIO.getVideoDir(AccountManager.INSTANCE.getCurrentAccount()));

        activity.getContentBinding().ivMiddleVideo.performClick();
        assertEquals(View.VISIBLE, hint.getVisibility());
        // Frames go into the file from the next key frame on.
        assertTrue(AppSession.waitFor(() -> {
            File[] mp4 = dir.listFiles((d, name) -> name.endsWith(".mp4"));
            return mp4 != null && mp4.length == 1 && mp4[0].length() > 0;
        }));
        Thread.sleep(800); // the screen takes one tap in 700 ms
        activity.getContentBinding().ivMiddleVideo.performClick();

        assertEquals(View.GONE, hint.getVisibility());
        assertEquals(activity.getString(R.string.play_record_start_save_local), ShadowToast.getTextOfLatestToast());
    }

    /** The replay opened over the live screen stops its video (the replay plays its own); back in front, it plays again. */
    @Test
    public void behindTheReplayTheLiveVideoStopsAndPlaysAgainWhenBack() throws Exception {
        ShadowAppAPI.streamVideo("CAM1");
        ActivityController<DeviceDetailNewActivity> live = LiveScreen.controller(cloud, "CAM1",
                CameraOnCloud.capability("localStorageTypes"), true, false);
        assertTrue(AppSession.waitFor(() -> live.get().getContentBinding().layoutCameraCommon.tvProgressHint.getVisibility() == View.GONE));
        LiveScreen.tapTile(live.get(), "RECORD");
        // Android: the live screen pauses, the replay starts in front, the live screen stops
        live.pause();
        ActivityController<AIReplayActivity> replay = Robolectric.buildActivity(AIReplayActivity.class,
                shadowOf(live.get()).getNextStartedActivity()).setup();
        live.stop();
        assertTrue(AppSession.waitFor(() -> !ShadowAppAPI.streaming("CAM1")));
        replay.pause();
        live.restart().start().resume();
        replay.stop().destroy();
        assertTrue(AppSession.waitFor(() -> ShadowAppAPI.streaming("CAM1")));
    }

    @Test
    public void aStreamingCamerasPictureIsDecodedAndTheWaitingHintGoes() throws Exception {
        DeviceDetailNewActivity activity = openPlaying();
        AbstractVideoPlayView player = (AbstractVideoPlayView) activity.getContentBinding().flContentTop.getChildAt(0);
        AjcRender render = ((PrivateMedia) player.getCustomMedia()).getMyRender();

        assertTrue(AppSession.waitFor(() -> activity.findViewById(R.id.tv_progress_hint).getVisibility() == View.GONE));
        assertEquals(320, render.getWidth());
        assertEquals(176, render.getHeight());
    }

    /**
     * The snapshot is read back from the GL renderer, whose filter exists only once the GL thread has a
     * surface (AjcRender.onSurfaceCreated), which Robolectric never gives: the renderer has the picture's
     * size but nothing to read, and the save fails.
     */
    /**
     * The quality text opens the camera's qualities; the one picked is shown, the playing video is
     * switched to it and the camera's live screen opens on it next time.
     */
    @Test
    public void theQualityPickedIsPlayedAndKept() throws Exception {
        DeviceDetailNewActivity activity = openPlaying();
        TextView quality = activity.getContentBinding().layoutCameraLive.tvQuality;
        assertEquals("SD", quality.getText().toString());

        quality.performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        findText(menu.getWindow().getDecorView(), "FHD").performClick();

        assertFalse(menu.isShowing());
        assertEquals("FHD", quality.getText().toString());
        AbstractVideoPlayView player = (AbstractVideoPlayView) activity.getContentBinding().flContentTop.getChildAt(0);
        assertEquals(5, (int) ReflectionHelpers.getField(PrivateMedia.getMediaPlayer((PrivateMedia) player.getCustomMedia()), "quality"));
        assertEquals("FHD", open(CameraOnCloud.capability("lullaby")).getContentBinding().layoutCameraLive.tvQuality.getText().toString());
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aSnapshotFailsWhileTheRendererHasDrawnNothing() throws Exception {
        DeviceDetailNewActivity activity = openPlaying();

        activity.getContentBinding().ivMiddleSnapshot.performClick();

        assertEquals(activity.getString(R.string.play_msg_operation_failed), ShadowToast.getTextOfLatestToast());
    }

    /** The phone's microphone, silent; counts the player's reads of it. */
    private static AtomicInteger microphone() {
        AtomicInteger micReads = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audio, int offset, int size, boolean blocking) {
                micReads.incrementAndGet();
                try {
                    Thread.sleep(size / 8); // silence at 8000 samples a second
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        return micReads;
    }

    @Test
    public void talkStartsWithTheMicrophoneOnceTheCameraAcceptsAndEndsOnTheSecondTap() throws Exception {
        AtomicInteger micReads = microphone();
        DeviceDetailNewActivity activity = openPlaying();
        View hint = activity.getContentBinding().layoutCameraLive.rlTopHintSpeak;

        activity.getContentBinding().ivMiddleSpeak.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(View.VISIBLE, hint.getVisibility());
        // The player takes the microphone only on the camera's answer to the talk start.
        assertTrue(AppSession.waitFor(() -> micReads.get() > 0));
        activity.getContentBinding().ivMiddleSpeak.performClick();
        assertEquals(View.GONE, hint.getVisibility());
    }
}
