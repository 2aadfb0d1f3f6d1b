/*
 * Drives the linkage screen of a two-lens camera from its settings. The test reports a capability
 * with linkage on and matching off, loads the camera and opens its settings. It then taps into
 * linkage, waits for the steering row and taps the control beside it. The cloud must then hold
 * linkageMultiLens "1" in the camera's appSetting, and the cached camera must report linkage. The
 * matching row must not appear, as the capability has matching off. The CameraOwner rule supplies
 * the cloud and the camera CAM1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

/** The linkage of a two-lens camera, opened from its settings: steering switched on is sent to the camera's app setting. */
@RunWith(RobolectricTestRunner.class)
public class LinkageSettingScreenTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    @Test
    public void steeringSwitchedOnIsSentToTheCamera() throws Exception {
        // The capability is reported before CAM1 is loaded, so the cached camera and the settings
        // built from it already see linkage as supported.
        owner.cloud().reportInfo("CAM1", "capability", json("{lvsType:'222',lvsLinkage:'1',lvsMatch:'0'}"));
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSettingActivity.class).putExtra("deviceId", "CAM1");
        CameraSettingActivity activity = Robolectric.buildActivity(CameraSettingActivity.class, intent).setup().get();
        // Row texts come from the app's string resources, so the taps match whatever language the
        // resources resolve to.
        String linkage = activity.getString(R.string.set_camera_linkage);
        String steering = activity.getString(R.string.set_linkage_steering);
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.tapText(activity, linkage)));
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.shows(activity, steering)));

        // Tapping beside the steering text hits its switch rather than the label.
        assertTrue(CameraOnCloud.tapBeside(activity, steering));

        // Waiting for appSetting to exist comes first, so the next line reads a value that has
        // actually been sent.
        assertTrue(AppSession.waitFor(() -> owner.cloud().deviceInfo("CAM1", "appSetting") != null));
        assertEquals("1", owner.cloud().deviceInfo("CAM1", "appSetting").get("linkageMultiLens").getAsString());
        // The cache must reflect the change too, not only the cloud.
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getDeviceCache().get("CAM1").isLinkage()));
        // With lvsMatch '0' in the capability, the matching row must not be shown.
        assertFalse(CameraOnCloud.shows(activity, activity.getString(R.string.set_camera_matching)));
    }
}
