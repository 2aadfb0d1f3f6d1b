/*
 * One test opens the sound alert screen and follows its time row to the detection time screen. It
 * turns on the whole day there and hands the result back by hand with Robolectric's receiveResult.
 * Leaving the alert screen then sends soundMonitorConfig, and the test checks the first policy of
 * that config on the cloud.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert;

import static standin.cloud.CameraOnCloud.json;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.SoundAlertActivity;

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
/** Detection times, opened from the sound alerts: the whole day chosen there comes back to the alert screen, which sends it. */
@RunWith(RobolectricTestRunner.class)
public class DetectionTimeActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    @Test
    public void theWholeDayChosenIsHandedBackAndSent() throws Exception {
        JsonObject capability = CameraOnCloud.capability();
        capability.addProperty("insideSoundCognitiveTypes", "babyCrying");
        owner.cloud().reportInfo("CAM1", "capability", capability);
        // Policy 1 is the whole day (000000 to 235959) but is off and has no days; policy 2, from
        // 08:00 to 18:00 on days 1 to 5, is on, so the screen starts on the first time period.
        owner.cloud().reportInfo("CAM1", "soundMonitorConfig", json("{enable:1,susceptiveness:3,policies:["
                + "{no:'1',enable:0,startTime:'000000',endTime:'235959',weekDays:[]},"
                + "{no:'2',enable:1,startTime:'080000',endTime:'180000',weekDays:[1,2,3,4,5]}]}"));
        // Only baby crying is switched on, which pairs with the single babyCrying type in the
        // capability.
        owner.cloud().reportInfo("CAM1", "soundRekConfig", json("{rekBabyCrying:'1',pnmBabyCrying:'1',pnmNoise:'0',rekNoise:'0',pnmO1:'0'}"));
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoundAlertActivity.class).putExtra("deviceId", "CAM1");
        SoundAlertActivity alerts = Robolectric.buildActivity(SoundAlertActivity.class, intent).setup().get();
        TextView time = alerts.findViewById(R.id.text_time);
        // The expected text begins with a space before the period's name.
        assertEquals(" " + alerts.getString(R.string.set_time_period_1), time.getText().toString());

        alerts.findViewById(R.id.layout_time).performClick();
        // The started intent is kept because receiveResult needs that same intent to route the
        // result.
        Intent asked = shadowOf(alerts).getNextStartedActivity();
        DetectionTimeActivity times = Robolectric.buildActivity(DetectionTimeActivity.class, asked).setup().get();
        times.findViewById(R.id.item_all_time_switch).performClick();
        // Going back from the time screen sets RESULT_OK, with the choice carried in its result
        // intent.
        times.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(times).getResultCode());
        shadowOf(alerts).receiveResult(asked, Activity.RESULT_OK, shadowOf(times).getResultIntent());

        // The label changes as soon as the result is received, before anything is sent.
        assertEquals(alerts.getString(R.string.set_all_day), time.getText().toString());
        alerts.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(AppSession.waitFor(alerts::isFinishing));
        // Index 0 is the policy numbered '1', the whole-day one; it goes from enable 0 with no
        // days to enable 1 with all seven days.
        JsonObject allDay = owner.cloud().deviceInfo("CAM1", "soundMonitorConfig").getAsJsonArray("policies").get(0).getAsJsonObject();
        assertEquals(1, allDay.get("enable").getAsInt());
        assertEquals(7, allDay.getAsJsonArray("weekDays").size());
    }
}
