/*
 * Checks that a pet-teasing wheel speed set in the camera settings reaches the camera and is shown
 * again on reopening. Both tests report the petPlayWSC capability and load CAM1 from the
 * CameraOwner rule's cloud. The first test opens a link first, as the live screen would, then sets
 * the first slider to 30. The second opens the settings with the wakeup extra and no prior link;
 * the screen must link itself before the second slider is set to 40. Each test leaves the screen
 * with back and reopens teasing, so the values shown come from reading the camera again.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static standin.cloud.CameraOnCloud.json;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.ui.CameraSettingActivity;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CameraOwner;

/** Pet teasing, opened from the settings of a linked camera: a wheel speed set is sent to the camera and read back. */
@RunWith(RobolectricTestRunner.class)
public class PetTeasingSettingScreenTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    @Test
    public void aWheelSpeedSetIsKeptByTheCamera() throws Exception {
        // The capability must be reported before load, or the cached camera would lack the teasing
        // setting.
        owner.cloud().reportInfo("CAM1", "capability", json("{petPlayWSC:'1'}"));
        CameraOnCloud.load("CAM1");
        // linked, as its live screen links it before the settings open
        MainApplication.getApplication().getCameraChannelHelper().registerCallback();
        MainApplication.getApplication().getCameraChannelHelper().openDevice("CAM1", false);
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getCameraChannelHelper().isConnected("CAM1")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSettingActivity.class).putExtra("deviceId", "CAM1");
        CameraSettingActivity activity = Robolectric.buildActivity(CameraSettingActivity.class, intent).setup().get();
        String teasing = activity.getString(R.string.set_teasing);
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.tapText(activity, teasing)));
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.shows(activity, activity.getString(R.string.set_wheel_speed_left))));

        // Slider index 0 is set to 30, and 587 waits until that value is displayed.
        assertTrue(CameraOnCloud.slide(activity, 0, 30f));
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.shows(activity, "30")));
        // Going back and tapping teasing again makes the screen load its values anew.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.tapText(activity, teasing)));

        // Both 30 and 100 must appear after reopening, so the set value came back alongside the
        // other slider's value.
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.shows(activity, "30") && CameraOnCloud.shows(activity, "100")));
    }

    /**
     * Opened from the device list's settings, where the camera has no link open (the list's link
     * ends with the live screen): the screen links it, and a speed set is kept by the camera.
     */
    @Test
    public void withTheLinkClosedTheScreenLinksTheCamera_andAWheelSpeedSetIsKept() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", json("{petPlayWSC:'1'}"));
        CameraOnCloud.load("CAM1");
        MainApplication.getApplication().getCameraChannelHelper().registerCallback();
        // Unlike the first test no link is opened beforehand; the wakeup and isFromGateway extras
        // are passed as the device list's settings would.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSettingActivity.class)
                .putExtra("deviceId", "CAM1").putExtra("wakeup", true).putExtra("isFromGateway", false);
        CameraSettingActivity activity = Robolectric.buildActivity(CameraSettingActivity.class, intent).setup().get();
        String teasing = activity.getString(R.string.set_teasing);
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.tapText(activity, teasing)));
        // The link must come from the screen itself, since the test never calls openDevice.
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getCameraChannelHelper().isConnected("CAM1")));

        // Slider index 1 is set this time, so after reopening 40 is expected beside 100.
        assertTrue(CameraOnCloud.slide(activity, 1, 40f));
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.tapText(activity, teasing)));

        assertTrue(AppSession.waitFor(() -> CameraOnCloud.shows(activity, "100") && CameraOnCloud.shows(activity, "40")));
    }
}
