/*
 * Tests a battery camera's power mode and daily usage screens under Robolectric, with the
 * CameraOwner rule's cloud standing in for the camera's reports. The helper pickLowPower reports
 * adaptive mode 2 with recording on and trigger mode 1, opens the settings, enters the work mode
 * screen and taps low power. Three tests then leave the screen in different ways. One back sends
 * mode 1 and trigger mode 0. Two backs leave the settings showing. With the cloud stopped the send
 * fails, and the cached trigger mode stays 1. A fourth test opens daily usage and checks each
 * reported day's row, with seconds shown as minutes.
 */
package unnamed;

import net.jalvinex.wansviewplus.ui.CameraSettingActivity;

import static standin.cloud.CameraOnCloud.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import net.jalvinex.wansviewplus.main.application.MainApplication;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CameraOwner;
/**
 * A battery camera's power mode, opened from the camera settings: low power is sent on leaving, with recording on motion
 * only. Its daily usage, opened from there too, lists the days the camera reported.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerUsageModeScreenTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    /** Opens the power mode from the camera's settings and picks low power (adaptive before). */
    private CameraSettingActivity pickLowPower() throws Exception {
        // The capability names both battery and powerUsageMode, so the settings show the work mode
        // row.
        JsonObject capability = CameraOnCloud.capability("battery", "powerUsageMode");
        owner.cloud().reportInfo("CAM1", "capability", capability);
        owner.cloud().reportInfo("CAM1", "timeConfig", json("{tzName:'Europe/Paris'}"));
        // Mode 2 is the starting mode; low power is checked later as 1, so the switch from 2 to 1
        // is what gets sent.
        owner.cloud().reportInfo("CAM1", "powerUsageConfig", json("{mode:2}"));
        // triggerMode '1' is the recording mode before the change; 682 expects '0' once low power
        // is sent.
        owner.cloud().reportInfo("CAM1", "localStorConfig", json("{enable:'1',triggerMode:'1'}"));
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSettingActivity.class).putExtra("deviceId", "CAM1");
        CameraSettingActivity activity = Robolectric.buildActivity(CameraSettingActivity.class, intent).setup().get();
        String workMode = activity.getString(R.string.set_work_mode);
        String lowPower = activity.getString(R.string.set_low_power_mode);
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.shows(activity, workMode)));

        assertTrue(CameraOnCloud.tapText(activity, workMode));
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.shows(activity, lowPower)));
        assertTrue(CameraOnCloud.tapBeside(activity, lowPower));
        return activity;
    }

    @Test
    public void lowPowerIsSentWithMotionOnlyRecordingAndReadBack() throws Exception {
        CameraSettingActivity activity = pickLowPower();
        // Leaving the screen is what sends the change.
        activity.getOnBackPressedDispatcher().onBackPressed();

        assertTrue(AppSession.waitFor(() -> owner.cloud().deviceInfo("CAM1", "powerUsageConfig").get("mode").getAsInt() == 1));
        assertTrue(AppSession.waitFor(() -> "0".equals(owner.cloud().deviceInfo("CAM1", "localStorConfig").get("triggerMode").getAsString())));
        // Loading CAM1 again reads mode 1 back from the cloud, not from the screen's own state.
        assertEquals(1, CameraOnCloud.load("CAM1").powerUsageConfig.getMode());
    }

    @Test
    public void backPressedTwiceWhileLowPowerIsSentShowsTheSettingsAgain() throws Exception {
        CameraSettingActivity activity = pickLowPower();
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The second back comes while low power is still being sent.
        activity.getOnBackPressedDispatcher().onBackPressed();

        assertTrue(AppSession.waitFor(() -> !CameraOnCloud.shows(activity, activity.getString(R.string.set_low_power_mode))));
        assertTrue(AppSession.waitFor(() -> "0".equals(owner.cloud().deviceInfo("CAM1", "localStorConfig").get("triggerMode").getAsString())));
        // waitFor must return false, meaning the work mode row stayed shown the whole wait: the
        // second back did not also close the settings.
        assertFalse("the settings list goes too", AppSession.waitFor(() -> !CameraOnCloud.shows(activity, activity.getString(R.string.set_work_mode))));
    }

    @Test
    public void aRefusedPowerModeLeavesRecordingAsItWas() throws Exception {
        CameraSettingActivity activity = pickLowPower();
        // With the cloud stopped, sending the power mode fails.
        owner.cloud().stop();
        activity.getOnBackPressedDispatcher().onBackPressed();

        assertTrue(AppSession.waitFor(() -> !CameraOnCloud.shows(activity, activity.getString(R.string.set_low_power_mode))));
        // After the failed send the cached trigger mode is still '1', so recording was not
        // switched to motion only.
        assertEquals("1", MainApplication.getApplication().getDeviceCache().get("CAM1").localStorConfig.getTriggerMode());
    }

    @Test
    public void theDailyUsageListsTodayAndTheDaysBefore() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("battery", "dailyUsageStats"));
        // Today's usage is 600 s awake, 4 detections and 3%; the day before has 120 s, 1 detection
        // and 1%.
        owner.cloud().reportInfo("CAM1", "dailyUsages", json("{curUsage:{localDate:'2026-12-15',wakeupDurationSec:600,detectCount:4,"
                + "powerConsumptionRatio:'3%'},lastUsages:[{localDate:'2026-12-14',wakeupDurationSec:120,detectCount:1,powerConsumptionRatio:'1%'}]}"));
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSettingActivity.class).putExtra("deviceId", "CAM1");
        CameraSettingActivity activity = Robolectric.buildActivity(CameraSettingActivity.class, intent).setup().get();
        String daily = activity.getString(R.string.set_daily_usages);
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.tapText(activity, daily)));

        // A row reads ratio, minutes and count: 600 s becomes "10 min", giving "3%  10 min  4";
        // for the day before, 120 s gives "1%  2 min  1".
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.shows(activity, "3%  10 min  4")));
        // The current usage's localDate is shown as reported, unformatted.
        assertTrue(CameraOnCloud.shows(activity, "2026-12-15"));
        assertTrue(CameraOnCloud.shows(activity, "1%  2 min  1"));
    }
}
