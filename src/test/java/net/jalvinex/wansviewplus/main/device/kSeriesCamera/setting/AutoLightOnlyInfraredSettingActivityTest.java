/*
 * Tests the night vision screen for CAM1 over two config shapes: nightVisionConfig by default, and
 * nightVision2Config when the capability names nightVision2. Each test reports a capability and a
 * config, opens the screen, checks which choice shows, picks another, presses back, waits for the
 * screen to finish and compares the whole stored config, so any extra or missing field fails.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import static standin.cloud.CameraOnCloud.json;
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

/** Night vision: the mode chosen is sent to the camera's gateway on leaving and read back when the screen opens again. */
@RunWith(RobolectricTestRunner.class)
public class AutoLightOnlyInfraredSettingActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    private AutoLightOnlyInfraredSettingActivity open() throws Exception {
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AutoLightOnlyInfraredSettingActivity.class).putExtra("deviceId", "CAM1");
        return Robolectric.buildActivity(AutoLightOnlyInfraredSettingActivity.class, intent).setup().get();
    }

    @Test
    public void colourAtNightIsSentAndReadBack() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability());
        // nightMode '1' with colorWhenOff '0' is the pair the screen must show as infrared.
        owner.cloud().reportInfo("CAM1", "nightVisionConfig", json("{nightMode:'1',colorWhenOff:'0'}"));
        AutoLightOnlyInfraredSettingActivity activity = open();
        assertTrue(((Checkable) activity.findViewById(R.id.check_infrared)).isChecked());

        activity.findViewById(R.id.check_off).performClick();
        activity.onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        // Choosing check_off turns the pair around to nightMode '0', colorWhenOff '1'; the
        // reopened screen then shows off checked and infrared not.
        assertEquals(json("{nightMode:'0',colorWhenOff:'1'}"), owner.cloud().deviceInfo("CAM1", "nightVisionConfig"));
        AutoLightOnlyInfraredSettingActivity again = open();
        assertTrue(((Checkable) again.findViewById(R.id.check_off)).isChecked());
        assertTrue(!((Checkable) again.findViewById(R.id.check_infrared)).isChecked());
    }

    @Test
    public void aCameraWithTheNewNightVisionGetsTheModeAsNightAndLedModes() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("nightVision2"));
        // Here nightMode '0' with ledMode '0' is also shown as infrared, so the screen reads this
        // shape by its own rules.
        owner.cloud().reportInfo("CAM1", "nightVision2Config", json("{nightMode:'0',ledMode:'0'}"));
        AutoLightOnlyInfraredSettingActivity activity = open();
        assertTrue(((Checkable) activity.findViewById(R.id.check_infrared)).isChecked());

        activity.findViewById(R.id.check_infrared_off).performClick();
        activity.onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        // check_infrared_off keeps nightMode '0' and moves ledMode to '1'.
        assertEquals(json("{nightMode:'0',ledMode:'1'}"), owner.cloud().deviceInfo("CAM1", "nightVision2Config"));
    }
}
