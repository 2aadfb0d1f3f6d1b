/*
 * Tests the floodlight screen and the older motion light screen for CAM1 against the CameraOwner
 * rule's cloud. Each test reports what the camera holds, opens a screen, changes it, presses back,
 * waits for it to finish and reads floodlightConfig from the cloud. The timing test builds the
 * timing screen from the intent the floodlight screen starts and hands its result back by hand.
 * draw runs before delay text is read, so the slider's range check meets the shown value.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import static standin.cloud.CameraOnCloud.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.Checkable;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import net.jalvinex.wansviewplus.R;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CameraOwner;

/**
 * Floodlight: lighting on motion with a longer delay is sent on leaving and read back when the screen opens again; timed
 * lighting's periods, switched on in the timing screen, come back to it and are sent. The older motion light screen sends
 * its switch and delay. Both screens draw with their delay.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoLightSettingActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    private AutoLightSettingActivity open() throws Exception {
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AutoLightSettingActivity.class).putExtra("deviceId", "CAM1");
        return Robolectric.buildActivity(AutoLightSettingActivity.class, intent).setup().get();
    }

    /** Draws the screen as the device would (a slider checks its value against its range then). */
    private static void draw(Activity activity) {
        // The bitmap's 1080 by 1920 size only gives the canvas room; nothing reads its pixels.
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void lightingOnMotionIsSentAndReadBack() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability());
        AutoLightSettingActivity activity = open();
        // With only the default capability and no floodlightConfig reported, the screen opens on
        // off.
        assertTrue(((Checkable) activity.findViewById(R.id.check_off)).isChecked());

        activity.findViewById(R.id.check_detection).performClick();
        // One plus press leads to lightingDur 16 being sent, the same 16 the motion light test
        // reaches from a stored 15.
        activity.findViewById(R.id.image_plus).performClick();
        activity.onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        // Only autoPolicy is compared, but as a whole: enable 1, lightingDur 16 and the single
        // action-detect trigger.
        assertEquals(json("{enable:1,lightingDur:16,triggersOn:['action-detect']}"),
                owner.cloud().deviceInfo("CAM1", "floodlightConfig").getAsJsonObject("autoPolicy"));
        AutoLightSettingActivity again = open();
        draw(again);
        assertTrue(((Checkable) again.findViewById(R.id.check_detection)).isChecked());
        // The reopened screen reads 16 back from the cloud and shows it with an s suffix.
        assertEquals("16s", ((TextView) again.findViewById(R.id.text_detection_delay)).getText().toString());
    }

    @Test
    public void aTimingPeriodSwitchedOnInTheTimingScreenIsSent() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("floodlightTiming"));
        AutoLightSettingActivity activity = open();
        activity.findViewById(R.id.check_timing).performClick();
        activity.findViewById(R.id.layout_timing_detail).performClick();
        // The floodlight screen only starts the timing screen; its intent is taken here and built
        // into a screen by hand.
        Intent timing = shadowOf(activity).getNextStartedActivity();
        AutoLightTimingSettingActivity periods = Robolectric.buildActivity(AutoLightTimingSettingActivity.class, timing).setup().get();

        periods.findViewById(R.id.sc_time_period_one).performClick();
        periods.onBackPressed();
        ShadowActivity shadow = shadowOf(periods);
        // The timing screen's result code and intent are delivered to the floodlight screen
        // against the same request intent, as the platform would on return.
        shadowOf(activity).receiveResult(timing, shadow.getResultCode(), shadow.getResultIntent());
        // Periods 1 and 2 are listed, each followed by a space, matching the two enabled entries
        // checked after sending.
        assertEquals(activity.getString(R.string.set_time_period_1) + " " + activity.getString(R.string.set_time_period_2) + " ",
                ((TextView) activity.findViewById(R.id.text_timing)).getText().toString());
        activity.onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        JsonObject light = owner.cloud().deviceInfo("CAM1", "floodlightConfig");
        // The auto policy's first trigger becomes timing once the timing choice is checked.
        assertEquals("timing", light.getAsJsonObject("autoPolicy").getAsJsonArray("triggersOn").get(0).getAsString());
        assertEquals(1, light.getAsJsonArray("timePolicies").get(0).getAsJsonObject().get("enable").getAsInt());
        assertEquals(1, light.getAsJsonArray("timePolicies").get(1).getAsJsonObject().get("enable").getAsInt());
    }

    @Test
    public void theMotionLightScreenSendsItsSwitchAndDelay() throws Exception {
        // This test reports no capability, only a config with toggle off, enable 0 and lightingDur
        // 15, and loads the camera after reporting so the screen gets that config.
        owner.cloud().reportInfo("CAM1", "floodlightConfig", json("{toggle:'off',autoPolicy:{enable:0,lightingDur:15,triggersOn:['action-detect']}}"));
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetectiveLightSettingActivity.class).putExtra("deviceId", "CAM1");
        DetectiveLightSettingActivity activity = Robolectric.buildActivity(DetectiveLightSettingActivity.class, intent).setup().get();

        // The switch turns enable from 0 to 1, and one plus press moves lightingDur from 15 to 16,
        // which the label shows as 16s.
        activity.findViewById(R.id.sc_light_delay_enable).performClick();
        activity.findViewById(R.id.iv_plus).performClick();
        draw(activity);
        assertEquals("16s", ((TextView) activity.findViewById(R.id.tv_light_delay)).getText().toString());
        activity.onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        assertEquals(json("{enable:1,lightingDur:16,triggersOn:['action-detect']}"),
                owner.cloud().deviceInfo("CAM1", "floodlightConfig").getAsJsonObject("autoPolicy"));
    }
}
