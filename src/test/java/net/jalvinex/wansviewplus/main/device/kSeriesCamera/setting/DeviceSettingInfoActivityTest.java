/*
 * Tests the device-information screen. setUp creates an owner with CAM1, reports firmware 1.0, an
 * offered 1.1 and a local IP, and loads the camera into the app. The test checks the shown
 * firmware, IP and update dot, then confirms the upgrade dialog. It waits for the cloud to record
 * the upgrade and for the screen to start the home activity, then reads onlineStatus 4 from the
 * device cache.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/** Device information: the firmware the camera runs, and a confirmed upgrade to the version it offers. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingInfoActivityTest {

    /**
     * Handle on the cloud that ownerWithCamera set up, used to report info and to inspect
     * upgrades.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = CameraOnCloud.ownerWithCamera();
        cloud.reportInfo("CAM1", "capability", CameraOnCloud.capability());
        cloud.reportInfo("CAM1", "base", JsonParser.parseString("{onlineStatus:'2',fwVersion:'1.0'}").getAsJsonObject());
        // A version newer than fwVersion is the case in which the update dot is expected to be
        // visible.
        cloud.reportInfo("CAM1", "newFwversion", JsonParser.parseString("{version:'1.1'}").getAsJsonObject());
        cloud.reportInfo("CAM1", "networkConfig", JsonParser.parseString("{netLinkType:'wifi',localIp:'192.168.1.20'}").getAsJsonObject());
        CameraOnCloud.load("CAM1");
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void aConfirmedUpgradeIsSentAndTheAppGoesHomeWhileTheCameraUpgrades() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingInfoActivity.class).putExtra("deviceId", "CAM1");
        DeviceSettingInfoActivity activity = Robolectric.buildActivity(DeviceSettingInfoActivity.class, intent).setup().get();
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.item_firmware_firmware)).getText().toString());
        assertEquals("192.168.1.20", ((TextView) activity.findViewById(R.id.item_ip_ip)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.update_dot).getVisibility());

        activity.findViewById(R.id.item_firmware).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        assertTrue(AppSession.waitFor(() -> cloud.upgrading().containsKey("CAM1")));
        // peekNextStartedActivity leaves the intent in place, so every poll sees the same one. It
        // stays null until the upgrade reply has been handled.
        assertTrue(AppSession.waitFor(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        // The cache is expected to hold onlineStatus 4 for the upgrading camera, in place of the
        // '2' reported in setUp.
        assertEquals(4, MainApplication.getApplication().getDeviceCache().get("CAM1").onlineStatus);
    }
}
