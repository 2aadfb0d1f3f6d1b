/*
 * One test reports a humidity capability with range "0,100" and an alarm that is off, with
 * thresholds 30 and 70. It switches the alarm on and leaves the screen. It then reads
 * humidityConfig on the cloud and reopens the screen to see the saved state.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert;

import android.view.View;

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
/** Humidity alerts: switched on, they are sent on leaving with the thresholds and read back. */
@RunWith(RobolectricTestRunner.class)
public class HumidityActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    /**
     * Loads CAM1 before each build, so a second call reads whatever was sent after the first.
     */
    private HumidityActivity open() throws Exception {
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HumidityActivity.class).putExtra("deviceId", "CAM1");
        return Robolectric.buildActivity(HumidityActivity.class, intent).setup().get();
    }

    @Test
    public void humidityAlertsSwitchedOnAreSentAndReadBack() throws Exception {
        JsonObject capability = CameraOnCloud.capability("humidity");
        capability.addProperty("humidityRange", "0,100");
        owner.cloud().reportInfo("CAM1", "capability", capability);
        owner.cloud().reportInfo("CAM1", "humidityConfig", json("{alarmSwitch:0,lowThreshold:30,highThreshold:70}"));
        HumidityActivity activity = open();
        // The low threshold is shown with a percent sign.
        assertEquals("30%", ((TextView) activity.findViewById(R.id.tv_tem_low)).getText().toString());
        View alarm = activity.findViewById(R.id.svi_humidity).findViewById(R.id.sc_item_status);

        // Pressed before the click, as a real touch leaves it.
        alarm.setPressed(true);
        alarm.performClick();
        // Leaving goes through the back dispatcher, and that is what sends the config.
        activity.getOnBackPressedDispatcher().onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        JsonObject sent = owner.cloud().deviceInfo("CAM1", "humidityConfig");
        assertEquals(1, sent.get("alarmSwitch").getAsInt());
        // The high threshold is sent unchanged at 70, along with alarmSwitch 1.
        assertEquals(70, sent.get("highThreshold").getAsInt());
        HumidityActivity again = open();
        assertTrue(((Checkable) again.findViewById(R.id.svi_humidity).findViewById(R.id.sc_item_status)).isChecked());
        // With the alarm read back as on, the threshold row at ll_bottom is shown.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_bottom).getVisibility());
    }
}
