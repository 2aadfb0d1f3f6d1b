/*
 * Each test reports moveMonitorConfig and a plain capability for CAM1, loads it and opens the
 * alert screen. The first test turns motion detection off and leaves. The second opens the
 * attachment screen from the alert screen, picks a picture, returns its result by hand and leaves.
 * Both then wait until the cloud holds the moveMonitorConfig that was sent.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Checkable;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.TextViewItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CameraOwner;

/**
 * Home alert: switching motion detection off is sent to the camera when leaving the screen. Without a cloud plan the
 * alert attachment can't be a video; a picture chosen instead comes back and is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingAlertActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    @Test
    public void motionDetectionSwitchedOffIsSentOnLeaving() throws Exception {
        // A single policy numbered "1" is built by hand here instead of being parsed from a JSON
        // string.
        JsonObject policy = new JsonObject();
        policy.addProperty("no", "1");
        policy.addProperty("enable", 1);
        JsonArray days = new JsonArray();
        // The loop adds the days 1 through 7, the whole week.
        for (int d = 1; d <= 7; d++) {
            days.add(d);
        }
        policy.add("weekDays", days);
        JsonObject motion = new JsonObject();
        motion.addProperty("enable", 1);
        motion.addProperty("susceptiveness", "3");
        JsonArray policies = new JsonArray();
        policies.add(policy);
        motion.add("policies", policies);
        // The reported config has enable 1, sensitivity "3" and the one policy, so the switch
        // opens checked.
        owner.cloud().reportInfo("CAM1", "moveMonitorConfig", motion);
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability());
        CameraOnCloud.load("CAM1");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingAlertActivity.class).putExtra("deviceId", "CAM1");
        DeviceSettingAlertActivity activity = Robolectric.buildActivity(DeviceSettingAlertActivity.class, intent).setup().get();
        Checkable detection = activity.findViewById(R.id.item_detection_switch);
        assertTrue(detection.isChecked());

        ((android.view.View) detection).performClick();
        // The click itself sends nothing; leaving the screen does, and the waits below observe it.
        activity.onBackPressed();

        // The cloud is polled for enable 0 first, and only then is the screen checked for
        // finishing.
        assertTrue(AppSession.waitFor(() -> owner.cloud().deviceInfo("CAM1", "moveMonitorConfig").get("enable").getAsInt() == 0));
        assertTrue(AppSession.waitFor(activity::isFinishing));
    }

    @Test
    public void withoutACloudPlanAPictureAttachmentIsChosenInsteadOfVideo() throws Exception {
        // respondMediaType starts at 2, the video choice this test moves away from.
        owner.cloud().reportInfo("CAM1", "moveMonitorConfig", CameraOnCloud.json("{enable:1,susceptiveness:'3',respondMediaType:2}"));
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability());
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingAlertActivity.class).putExtra("deviceId", "CAM1");
        DeviceSettingAlertActivity activity = Robolectric.buildActivity(DeviceSettingAlertActivity.class, intent).setup().get();
        ((TextViewItem) activity.findViewById(R.id.tvi_attachment_alert)).rootLayout.performClick();
        // The attachment screen is built from the intent the alert screen started, so it keeps
        // that intent's extras.
        Intent started = shadowOf(activity).getNextStartedActivity();
        AttachmentAlertActivity attachment = Robolectric.buildActivity(AttachmentAlertActivity.class, started).setup().get();
        View video = attachment.findViewById(R.id.arb_video);
        View picture = attachment.findViewById(R.id.arb_image);
        assertFalse(video.isEnabled());

        // The pressed state is set before the click, as a real touch leaves it.
        picture.setPressed(true);
        picture.performClick();
        // Video stays unchecked once the picture is picked.
        assertFalse(((Checkable) video).isChecked());
        attachment.onBackPressed();
        ShadowActivity result = shadowOf(attachment);
        // The attachment screen's own result code and intent are handed back unchanged.
        shadowOf(activity).receiveResult(started, result.getResultCode(), result.getResultIntent());
        activity.onBackPressed();

        // The picture choice arrives as respondMediaType 1, down from 2.
        assertTrue(AppSession.waitFor(() -> owner.cloud().deviceInfo("CAM1", "moveMonitorConfig").get("respondMediaType").getAsInt() == 1));
        // Changing the attachment leaves detection's enable at 1.
        assertEquals(1, owner.cloud().deviceInfo("CAM1", "moveMonitorConfig").get("enable").getAsInt());
    }
}
