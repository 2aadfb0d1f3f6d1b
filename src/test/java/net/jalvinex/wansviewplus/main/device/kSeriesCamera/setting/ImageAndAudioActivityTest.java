/*
 * Tests the indicator-light switch on the image and audio screen. A camera that reports
 * indicatorLightCtl shows the light row. A click sends indicatorLightConfig enable 1 to the cloud
 * and updates the loaded Camera object. After the screen is destroyed, a reload and a fresh screen
 * show the switch checked.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CameraOwner;

/** Image and audio settings: a change is sent to the camera's gateway and kept once accepted. */
@RunWith(RobolectricTestRunner.class)
public class ImageAndAudioActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    @Test
    public void switchingTheIndicatorLightOnIsSentAndReadBack() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("indicatorLightCtl"));
        // Keeps the loaded Camera so the test can watch its indicatorLightConfig change.
        Camera camera = CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageAndAudioActivity.class).putExtra("deviceId", "CAM1");
        ActivityController<ImageAndAudioActivity> controller = Robolectric.buildActivity(ImageAndAudioActivity.class, intent).setup();
        ImageAndAudioActivity activity = controller.get();
        View light = activity.findViewById(R.id.item_light_switch);
        // With this capability reported, the light row is expected to be visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.item_light).getVisibility());

        light.performClick();

        assertTrue(AppSession.waitFor(() -> {
            JsonObject sent = owner.cloud().deviceInfo("CAM1", "indicatorLightConfig");
            // sent is null until the first change reaches the cloud, hence the null check.
            return sent != null && sent.get("enable").getAsInt() == 1;
        }));
        assertTrue(AppSession.waitFor(() -> camera.indicatorLightConfig.enable == 1));

        // Destroying the first screen before reopening means the second screen reads its state
        // anew.
        controller.pause().stop().destroy();

        // Read back from the gateway, the screen opens with the light on.
        CameraOnCloud.load("CAM1");
        ImageAndAudioActivity again = Robolectric.buildActivity(ImageAndAudioActivity.class, intent).setup().get();
        assertTrue(((android.widget.Checkable) again.findViewById(R.id.item_light_switch)).isChecked());
    }
}
