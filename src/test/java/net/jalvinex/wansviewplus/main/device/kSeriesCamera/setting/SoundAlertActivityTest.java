/*
 * Seeds the owner's cloud with a capability listing baby-crying detection, a sound monitor config
 * that is off with one all-day policy, and a recognition config with every flag '0', then opens
 * the sound alert screen for CAM1. A first back press with the switch on but no sound type ticked
 * must only show the tips toast and leave enable at 0. After the first sound item is ticked and
 * the leave dialog is confirmed, the screen finishes and the cloud holds enable 1, policy enable 1
 * and rekBabyCrying '1'. A second screen then reads these back.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowDialog;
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

/**
 * Sound alerts: switching them on needs a sound type chosen and a detection time (the whole day
 * when none was set); both settings are then sent and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundAlertActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    /**
     * Loads CAM1 again before every build, so the second screen in the test is built after the
     * saved values are already in the cloud.
     */
    private SoundAlertActivity open() throws Exception {
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoundAlertActivity.class).putExtra("deviceId", "CAM1");
        return Robolectric.buildActivity(SoundAlertActivity.class, intent).setup().get();
    }

    @Test
    public void cryAlertsSwitchedOnAreSentForTheWholeDayAndReadBack() throws Exception {
        JsonObject capability = CameraOnCloud.capability("soundDetect");
        capability.addProperty("insideSoundCognitiveTypes", "babyCrying");
        owner.cloud().reportInfo("CAM1", "capability", capability);
        // The only policy runs from 000000 to 235959, which the read-back at the end must show as
        // the whole-day label.
        owner.cloud().reportInfo("CAM1", "soundMonitorConfig", json("{enable:0,susceptiveness:3,policies:[{no:'1',enable:0,startTime:'000000',endTime:'235959',weekDays:[]}]}"));
        owner.cloud().reportInfo("CAM1", "soundRekConfig", json("{rekBabyCrying:'0',pnmBabyCrying:'0',pnmNoise:'0',rekNoise:'0',pnmO1:'0'}"));
        SoundAlertActivity activity = open();

        activity.findViewById(R.id.switch_enable).performClick();
        // Leaving with the switch on but no sound type ticked is refused: the toast shows and the
        // cloud's enable is still 0.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(activity.getString(R.string.set_push_label_enable_one_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(0, owner.cloud().deviceInfo("CAM1", "soundMonitorConfig").get("enable").getAsInt());

        // The first child of the item group is taken as the crying item, the one type the
        // capability lists.
        View cry = ((ViewGroup) activity.findViewById(R.id.ll_sound_item_group)).getChildAt(0).findViewById(R.id.cb_1);
        // The view is marked pressed before the click, as a real touch leaves it.
        cry.setPressed(true);
        cry.performClick();
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Leaving with changes opens a dialog, and its confirm button is what lets the screen send
        // both configs.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();

        // waitFor returns whether the condition came true, so the assert fails if the screen never
        // finishes.
        assertTrue(AppSession.waitFor(activity::isFinishing));
        JsonObject monitor = owner.cloud().deviceInfo("CAM1", "soundMonitorConfig");
        assertEquals(1, monitor.get("enable").getAsInt());
        assertEquals(1, monitor.getAsJsonArray("policies").get(0).getAsJsonObject().get("enable").getAsInt());
        assertEquals("1", owner.cloud().deviceInfo("CAM1", "soundRekConfig").get("rekBabyCrying").getAsString());
        SoundAlertActivity again = open();
        assertTrue(((Checkable) again.findViewById(R.id.switch_enable)).isChecked());
        // The all-day text shows that the 000000 to 235959 policy is read back as the whole day.
        assertEquals(activity.getString(R.string.set_all_day), ((TextView) again.findViewById(R.id.text_time)).getText().toString());
    }
}
