package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/** The live screen of a vertical camera: the link comes up, it waits for video, and a snapshot waits for it too. */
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
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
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
}
