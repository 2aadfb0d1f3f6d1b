/*
 * Seeds a floodlight config with two periods that are both off. Period one has no week days and
 * period two has days 1 to 5. Switching period one on and leaving must show the missing-week-days
 * toast and keep the screen open. Switching it back off, switching period two on and leaving then
 * finishes the screen. After that the cloud's second policy has enable 1, and a reopened screen
 * shows two on and one off.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.view.View;

import org.robolectric.shadows.ShadowToast;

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
/** Timed light: a period switched on needs week days; one with them is sent on leaving and read back. */
@RunWith(RobolectricTestRunner.class)
public class TimingLightSettingActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    private TimingLightSettingActivity open() throws Exception {
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimingLightSettingActivity.class).putExtra("deviceId", "CAM1");
        return Robolectric.buildActivity(TimingLightSettingActivity.class, intent).setup().get();
    }

    @Test
    public void aPeriodWithWeekDaysIsSentAndReadBackButNotOneWithout() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("floodlight"));
        // Period one's empty weekDays is what makes switching it on fail. Period two lists days 1
        // to 5 and can be saved.
        owner.cloud().reportInfo("CAM1", "floodlightConfig", json("{toggle:'off',brightness:50,timePolicies:["
                + "{no:1,enable:0,toggle:'on',startTime:'180000',endTime:'230000',weekDays:[]},"
                + "{no:2,enable:0,toggle:'on',startTime:'050000',endTime:'070000',weekDays:[1,2,3,4,5]}]}"));
        TimingLightSettingActivity activity = open();
        View one = activity.findViewById(R.id.sc_time_period_one);
        View two = activity.findViewById(R.id.sc_time_period_two);

        one.performClick();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.set_open_fail_not_set_week), ShadowToast.getTextOfLatestToast());
        // The refused back press leaves the screen open, so the same activity takes the next
        // clicks.
        assertTrue(!activity.isFinishing());
        // This second click turns period one off again, so only period two is on when the screen
        // is left.
        one.performClick();
        two.performClick();
        activity.onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        // Index 1 is the second policy, the one with no 2.
        JsonObject second = owner.cloud().deviceInfo("CAM1", "floodlightConfig").getAsJsonArray("timePolicies").get(1).getAsJsonObject();
        assertEquals(1, second.get("enable").getAsInt());
        TimingLightSettingActivity again = open();
        assertTrue(((Checkable) again.findViewById(R.id.sc_time_period_two)).isChecked());
        // Period one must read back off, which shows the refused switch was never sent.
        assertTrue(!((Checkable) again.findViewById(R.id.sc_time_period_one)).isChecked());
    }
}
