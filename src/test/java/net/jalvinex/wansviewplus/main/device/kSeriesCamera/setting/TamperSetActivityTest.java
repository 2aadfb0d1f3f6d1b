/*
 * Checks the tamper alert switch on CAM1. The cloud reports the tamper capability with enable 0,
 * so the switch opens off. After one pressed click and a back press the screen finishes, the cloud
 * holds enable 1, and a newly built screen shows the switch on.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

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
/** The tamper alert: switched on, it is sent on leaving and read back. */
@RunWith(RobolectricTestRunner.class)
public class TamperSetActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    /**
     * Loads CAM1, builds the screen and returns the status switch inside the tamper alert row.
     * Each call gives the switch of a fresh screen.
     */
    private View switchOf() throws Exception {
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TamperSetActivity.class).putExtra("deviceId", "CAM1");
        return Robolectric.buildActivity(TamperSetActivity.class, intent).setup().get()
                .findViewById(R.id.svi_tamper_alert).findViewById(R.id.sc_item_status);
    }

    @Test
    public void theTamperAlertSwitchedOnIsSentAndReadBack() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("tamper"));
        owner.cloud().reportInfo("CAM1", "tamperGuardConfig", json("{enable:0}"));
        View alert = switchOf();
        // The activity is recovered from the switch's context because switchOf returns only the
        // view.
        TamperSetActivity activity = (TamperSetActivity) alert.getContext();
        assertTrue(!((Checkable) alert).isChecked());

        alert.setPressed(true);
        alert.performClick();
        // No dialog is confirmed here: the back press alone must send the change.
        activity.onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        assertEquals(1, owner.cloud().deviceInfo("CAM1", "tamperGuardConfig").get("enable").getAsInt());
        assertTrue(((Checkable) switchOf()).isChecked());
    }
}
