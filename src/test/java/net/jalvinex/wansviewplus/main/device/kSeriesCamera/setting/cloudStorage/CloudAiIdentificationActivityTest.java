/*
 * Checks that CloudAiIdentificationActivity sends the AI detection kinds to the camera when the
 * user leaves the screen. setUp starts LocalCloud, signs in an account, pairs CAM1 as model K9,
 * reports motion detection as enabled and loads the camera. The test switches the vehicle kind off
 * and presses back. It then waits for alarmRekConfig at the cloud and for the same change in the
 * app's loaded Camera, and finally checks that a dialog is showing.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/** The kinds of things the cloud's AI tells apart: a kind switched off is sent to the camera on leaving, which then offers a restart. */
@RunWith(RobolectricTestRunner.class)
public class CloudAiIdentificationActivityTest {

    /**
     * Used to read alarmRekConfig after leaving the screen. It stays null until the app sends it.
     */
    private CloudStandIn cloud;
    /**
     * The Camera returned by load. The test polls its alarmRekConfig to see that the app's own
     * copy follows the value sent.
     */
    private Camera camera;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "aitypes@example.test", "secret1");
        AppSession.signIn(account, "aitypes@example.test");
        account.pair("CAM1", "K9");
        JsonObject motion = new JsonObject();
        motion.addProperty("enable", "1");
        // moveMonitorConfig with enable "1" is reported before load, so the loaded camera has
        // motion detection on when the screen opens.
        cloud.reportInfo("CAM1", "moveMonitorConfig", motion);
        camera = CameraOnCloud.load("CAM1");
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void aKindSwitchedOffIsSentOnLeaving() throws Exception {
        // deviceId names the camera whose kinds the screen shows and sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudAiIdentificationActivity.class).putExtra("deviceId", "CAM1");
        CloudAiIdentificationActivity activity = Robolectric.buildActivity(CloudAiIdentificationActivity.class, intent).setup().get();
        // Clicks the vehicle row's switch, turning the kind from on to off, which the assertions
        // below expect as rekVehicle "0".
        activity.findViewById(R.id.item_vehicle).findViewById(R.id.sc_item_status).performClick();
        activity.onBackPressed();

        // The send starts on leaving and finishes asynchronously, so the test polls until the
        // cloud has any alarmRekConfig.
        assertTrue(AppSession.waitFor(() -> cloud.deviceInfo("CAM1", "alarmRekConfig") != null));
        JsonObject sent = cloud.deviceInfo("CAM1", "alarmRekConfig");
        assertEquals("0", sent.get("rekVehicle").getAsString());
        // Only the kind that was touched changes. Humanoid stays "1" in the same config that was
        // sent.
        assertEquals("1", sent.get("rekHumanoid").getAsString());
        // Polled separately, because the app's cached Camera may update after the cloud already
        // holds the new value.
        assertTrue(AppSession.waitFor(() -> "0".equals(camera.alarmRekConfig.getRekVehicle())));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
