/*
 * One test reports sensitivity "3" over the whole picture and moves the sensitivity bar. It leaves
 * the screen and checks detectionsConfig on the cloud. It then reopens the screen to read the
 * level back.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert;

import static standin.cloud.CameraOnCloud.json;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Checkable;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.jalvinex.wansviewplus.R;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CameraOwner;

/** Motion detection: a new sensitivity is sent on leaving, with the whole picture as the area, and read back. */
@RunWith(RobolectricTestRunner.class)
public class MotionDetectionActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    /**
     * Reloads CAM1 each time, so the second screen sees the config the first screen sent.
     */
    private MotionDetectionActivity open() throws Exception {
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MotionDetectionActivity.class).putExtra("deviceId", "CAM1");
        return Robolectric.buildActivity(MotionDetectionActivity.class, intent).setup().get();
    }

    @Test
    public void aHigherSensitivityIsSentForTheWholePictureAndReadBack() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability());
        // Sensitivity '3' is shown as set_normal.
        owner.cloud().reportInfo("CAM1", "detectionsConfig", json("{share:{susceptiveness:'3',fullViewport:'1'}}"));
        MotionDetectionActivity activity = open();
        TextView level = activity.findViewById(R.id.item_sensitivity_level);
        assertEquals(activity.getString(R.string.set_normal), level.getText().toString());

        SeekBar bar = activity.findViewById(R.id.item_sensitivity_seekbar);
        // setProgress alone does not end a drag, so the test calls the listener's
        // onStopTrackingTouch as a lifting finger would.
        bar.setProgress(4);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        activity.onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        JsonObject sent = owner.cloud().deviceInfo("CAM1", "detectionsConfig").getAsJsonObject("share");
        // Bar position 4 arrives on the cloud as sensitivity "5".
        assertEquals("5", sent.get("susceptiveness").getAsString());
        // The whole-picture flag is sent again unchanged.
        assertEquals("1", sent.get("fullViewport").getAsString());
        MotionDetectionActivity again = open();
        // Sensitivity "5" reads back as set_high, where "3" read as set_normal.
        assertEquals(activity.getString(R.string.set_high), ((TextView) again.findViewById(R.id.item_sensitivity_level)).getText().toString());
    }
}
