/*
 * Each test reports CAM1's settings to the owner's cloud with reportInfo, calls
 * CameraOnCloud.load, and only then builds a screen with a deviceId extra, so the screen reads
 * what was reported. The first test resets and saves the area, then checks the cloud and a freshly
 * opened motion screen. The second starts a video stream before opening the area screen and waits
 * for its snapshot to be replaced. Areas are strings of four numbers on a 0 to 10000 scale, so
 * "0,0,10000,10000" is the whole picture.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert;

import static standin.cloud.CameraOnCloud.json;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;

import org.robolectric.android.controller.ActivityController;

import standin.ShadowAppAPI;
import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CameraOwner;
/**
 * The detection area: reset to the whole picture and saved, it is sent as full and motion detection reads it back so;
 * drawn over the camera's live picture once it plays.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectionAreaActivityTest {

    /**
     * The rule supplies the cloud that each test reports to and reads back from through
     * owner.cloud().
     */
    @Rule
    public final CameraOwner owner = new CameraOwner();

    @Test
    public void theWholePictureSavedIsSentAsFullAndReadBack() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("detectEnhance"));
        owner.cloud().reportInfo("CAM1", "timeConfig", json("{tzName:'Europe/Paris'}"));
        // fullViewport '0' with a single area from 2000 to 6000 on each axis is a partial area,
        // which the motion screen must report as set_partial_area.
        owner.cloud().reportInfo("CAM1", "detectionsConfig", json("{share:{susceptiveness:'3',areaShowStyle:'0',fullViewport:'0',areas:['2000,2000,6000,6000']}}"));
        // Load follows every reportInfo so that the screens opened next read this configuration.
        CameraOnCloud.load("CAM1");
        Intent motion = new Intent(RuntimeEnvironment.getApplication(), MotionDetectionActivity.class).putExtra("deviceId", "CAM1");
        MotionDetectionActivity detection = Robolectric.buildActivity(MotionDetectionActivity.class, motion).setup().get();
        // The motion screen is opened first to show that the starting state reads as partial
        // before anything changes.
        assertEquals(detection.getString(R.string.set_partial_area), ((TextView) detection.findViewById(R.id.tv_area_state)).getText().toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetectionAreaActivity.class).putExtra("deviceId", "CAM1");
        DetectionAreaActivity activity = Robolectric.buildActivity(DetectionAreaActivity.class, intent).setup().get();

        // Reset brings the area out to the whole picture.
        activity.findViewById(R.id.btn_reset).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screen takes one tap a second
        // The save tap comes only after the idle above, so the one-tap-a-second limit does not
        // drop it.
        activity.findViewById(R.id.ll_right).performClick();

        // Saving finishes the screen, and waiting for that means the config has been sent before
        // the cloud is read.
        assertTrue(AppSession.waitFor(activity::isFinishing));
        JsonObject share = owner.cloud().deviceInfo("CAM1", "detectionsConfig").getAsJsonObject("share");
        // After the reset, fullViewport goes from "0" to "1" and the first area widens from
        // 2000,2000,6000,6000 to 0,0,10000,10000.
        assertEquals("1", share.get("fullViewport").getAsString());
        assertEquals("0,0,10000,10000", share.getAsJsonArray("areas").get(0).getAsString());
        // Reloading lets the new motion screen read the config just sent rather than what was
        // loaded at the start.
        CameraOnCloud.load("CAM1");
        MotionDetectionActivity again = Robolectric.buildActivity(MotionDetectionActivity.class, motion).setup().get();
        // The string comes from the first screen's resources, which belong to the same app.
        assertEquals(detection.getString(R.string.set_full_area), ((TextView) again.findViewById(R.id.tv_area_state)).getText().toString());
    }

    /** Over a linked, streaming camera the snapshot behind the area is cleared once the first picture is decoded. */
    @Test
    public void theSnapshotBehindTheAreaGivesWayToTheLivePicture() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("detectEnhance"));
        // fullViewport '1' with no areas means the whole picture; this test only watches the
        // image.
        owner.cloud().reportInfo("CAM1", "detectionsConfig", json("{share:{areaShowStyle:'0',fullViewport:'1',areas:[]}}"));
        CameraOnCloud.load("CAM1");
        MainApplication.getApplication().getCameraChannelHelper().registerCallback(); // as the home screen does
        // Streaming starts before the screen opens, so its first decoded picture can arrive while
        // the screen is up.
        ShadowAppAPI.streamVideo("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetectionAreaActivity.class).putExtra("deviceId", "CAM1");
        ActivityController<DetectionAreaActivity> screen = Robolectric.buildActivity(DetectionAreaActivity.class, intent).setup();
        ImageView area = screen.get().findViewById(R.id.asImageView);
        // Before any picture is decoded, the image already holds a drawable, the snapshot.
        assertTrue(area.getDrawable() != null);

        // the screen sets a null bitmap in place of the snapshot
        assertTrue(AppSession.waitFor(() -> area.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) area.getDrawable()).getBitmap() == null));
        // The screen is taken through pause, stop and destroy so that it does not stay open after
        // the test.
        screen.pause().stop().destroy();
    }
}
