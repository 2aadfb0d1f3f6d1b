/*
 * Robolectric tests for the motion detection screens of a battery camera, each test given its own
 * cloud through the CameraOwner rule. Each test reports capability and motion or PIR config for
 * CAM1, loads it, then opens a screen with a deviceId intent. Changes made on screen are sent when
 * back is pressed, and the tests wait for the screen to finish before comparing the whole config
 * the cloud then holds. The first test opens the screen a second time to check that the saved
 * level is read back.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting;

import static standin.cloud.CameraOnCloud.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Checkable;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CameraOwner;

/**
 * A battery camera's PIR motion detection: a sensitivity level is sent with its range and linger time, and read back. A
 * camera recording to its own storage has the newer motion screen, whose sensitivity is sent over the camera link.
 */
@RunWith(RobolectricTestRunner.class)
public class MotionDetectiveActivityTest {

    /**
     * Supplies the cloud for each test through owner.cloud().
     */
    @Rule
    public final CameraOwner owner = new CameraOwner();

    /**
     * Reloads CAM1 before each build, so a second call shows whatever the cloud holds by then.
     */
    private MotionDetectiveActivity open() throws Exception {
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MotionDetectiveActivity.class).putExtra("deviceId", "CAM1");
        return Robolectric.buildActivity(MotionDetectiveActivity.class, intent).setup().get();
    }

    @Test
    public void aHighLevelIsSentWithItsRangeAndLingerAndReadBack() throws Exception {
        JsonObject capability = CameraOnCloud.capability("battery");
        // Maps each range number to meters, so the reported range '2' shows as "6.0 m", and High,
        // saved with range '3', shows as "9.0 m".
        capability.addProperty("pirDetectionRanges", "1:3.0,2:6.0,3:9.0");
        owner.cloud().reportInfo("CAM1", "capability", capability);
        owner.cloud().reportInfo("CAM1", "timeConfig", json("{tzName:'Europe/Paris'}"));
        owner.cloud().reportInfo("CAM1", "pirConfig", json("{level:'Normal',lingerDuration:'5',detectionRange:'2'}"));
        MotionDetectiveActivity activity = open();
        TextView meters = activity.findViewById(R.id.tv_meters);
        assertEquals("6.0 m", meters.getText().toString());

        // Picking High changes the shown distance at once, before anything is sent.
        activity.findViewById(R.id.rb_high).performClick();
        assertEquals("9.0 m", meters.getText().toString());
        activity.onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        // The whole config is compared, so High must save a linger of '3' and range '3', not just
        // the level.
        assertEquals(json("{level:'High',lingerDuration:'3',detectionRange:'3'}"), owner.cloud().deviceInfo("CAM1", "pirConfig"));
        // A freshly opened screen, built from the saved config, should have High checked.
        assertTrue(((Checkable) open().findViewById(R.id.rb_high)).isChecked());
    }

    /** The stay-time bar is zero-based (progress 4 is saved as 5 seconds), so a camera at Normal's 5 seconds opens with it at 4. */
    @Test
    public void aCameraAtTheNormalLevelOpensWithTheStayTimeBarAtItsFiveSeconds() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("battery"));
        owner.cloud().reportInfo("CAM1", "pirConfig", json("{level:'Normal',lingerDuration:'5',detectionRange:'2'}"));
        MotionDetectiveActivity activity = open();

        assertEquals("Stay time: 5", ((TextView) activity.findViewById(R.id.tv_stay_time)).getText().toString());
        assertEquals(5 - 1, ((SeekBar) activity.findViewById(R.id.sb_stay_time)).getProgress());
    }

    /** The screen other brands' builds open, for a camera that reports no detection areas, shows its level. */
    @Test
    public void theSptScreenOfACameraWithoutDetectionAreasShowsItsLevel() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("battery"));
        owner.cloud().reportInfo("CAM1", "motionDetectConfig", json("{level:'Normal'}"));
        CameraOnCloud.load("CAM1");
        // Opened straight from an intent, since this screen is not reached through the B-series
        // hub in these tests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MotionDetectSptActivity.class).putExtra("deviceId", "CAM1");
        MotionDetectSptActivity activity = Robolectric.buildActivity(MotionDetectSptActivity.class, intent).setup().get();

        // A 'Normal' level is shown as the standard mode tips text.
        assertEquals(activity.getString(R.string.set_standard_mode_tips), ((TextView) activity.findViewById(R.id.tv_model_tips)).getText().toString());
    }

    @Test
    public void theNewerScreenSendsTheHighestSensitivityOverTheLink() throws Exception {
        // Adding lowPowerStorage to the battery capability makes the camera one that records to
        // its own storage.
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("battery", "lowPowerStorage"));
        owner.cloud().reportInfo("CAM1", "motionDetectConfig", json("{level:'Normal',pirDetectRange:'2',pirLingerDuration:'5',"
                + "susceptiveness:'3',retriggerInterval:'30'}"));
        CameraOnCloud.load("CAM1");
        MainApplication.getApplication().getCameraChannelHelper().registerCallback(); // as the home screen does
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MotionDetectActivity.class).putExtra("deviceId", "CAM1");
        MotionDetectActivity activity = Robolectric.buildActivity(MotionDetectActivity.class, intent).setup().get();

        SeekBar sensitivity = activity.findViewById(R.id.sb_sensitivity_seekbar);
        // The public setProgress reports the change as not from the user; calling
        // setProgressInternal with fromUser true makes the change look like a drag to the change
        // listener.
        ReflectionHelpers.callInstanceMethod(sensitivity, "setProgressInternal", // dragged to its end
                ClassParameter.from(int.class, sensitivity.getMax()), ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, false));
        // The maximum progress is labelled as the high level.
        assertEquals(activity.getString(R.string.set_high), ((TextView) activity.findViewById(R.id.tv_sensitivity_level)).getText().toString());
        activity.onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        // Dragging sensitivity makes the level 'Custom', with susceptiveness 5, range '3' and
        // linger '0'; retriggerInterval stays '30', and two aov fields that the camera never
        // reported are added.
        assertEquals(json("{level:'Custom',pirDetectRange:'3',pirLingerDuration:'0',susceptiveness:'5',retriggerInterval:'30',"
                + "aovWorkInterval:'5',aovWorkMinBattery:'20'}"), owner.cloud().deviceInfo("CAM1", "motionDetectConfig"));
    }
}
