/*
 * Checks under Robolectric that the settings page for CAM1 shows the rows its reported capability
 * allows and hides another. It then checks that tapping the image and audio row starts
 * ImageAndAudioActivity for the same camera. The capability must be reported and loaded before the
 * activity is built.
 */
package net.jalvinex.wansviewplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.ImageAndAudioActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CameraOwner;

/** The camera settings start page of a paired camera: its rows follow the camera's capability and open their screens. */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    @Test
    public void theStartPageListsTheCamerasSettingsAndOpensOne() throws Exception {
        // Only "tamper" is reported, so the tamper row should show and the humidity row should
        // not.
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("tamper"));
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSettingActivity.class).putExtra("deviceId", "CAM1");
        ActivityController<CameraSettingActivity> controller = Robolectric.buildActivity(CameraSettingActivity.class, intent).setup();
        CameraSettingActivity activity = controller.get();
        String imageAndAudio = activity.getString(R.string.set_image_audio);

        // The first check waits, running the main looper and the app's threads until the row
        // appears; the next two read the page as it then stands.
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.shows(activity, imageAndAudio)));
        assertTrue(CameraOnCloud.shows(activity, activity.getString(R.string.set_tamper_alert)));
        assertFalse(CameraOnCloud.shows(activity, activity.getString(R.string.set_humidity_detection)));

        assertTrue(CameraOnCloud.tapText(activity, imageAndAudio));
        // The tap should have started one activity, and its deviceId extra must be CAM1 so the
        // next screen opens the same camera.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageAndAudioActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("CAM1", started.getStringExtra("deviceId"));
        // Takes the activity through pause, stop and destroy before the test ends.
        controller.pause().stop().destroy();
    }
}
