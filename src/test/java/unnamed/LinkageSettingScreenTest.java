package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static standin.cloud.CameraOnCloud.json;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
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
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/** The linkage of a two-lens camera, opened from its settings: steering switched on is sent to the camera's app setting. */
@RunWith(RobolectricTestRunner.class)
public class LinkageSettingScreenTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = CameraOnCloud.ownerWithCamera();
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void steeringSwitchedOnIsSentToTheCamera() throws Exception {
        cloud.reportInfo("CAM1", "capability", json("{lvsType:'222',lvsLinkage:'1',lvsMatch:'0'}"));
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSettingActivity.class).putExtra("deviceId", "CAM1");
        CameraSettingActivity activity = Robolectric.buildActivity(CameraSettingActivity.class, intent).setup().get();
        String linkage = activity.getString(R.string.set_camera_linkage);
        String steering = activity.getString(R.string.set_linkage_steering);
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.tapText(activity, linkage)));
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.shows(activity, steering)));

        assertTrue(CameraOnCloud.tapBeside(activity, steering));

        assertTrue(AppSession.waitFor(() -> cloud.deviceInfo("CAM1", "appSetting") != null));
        assertEquals("1", cloud.deviceInfo("CAM1", "appSetting").get("linkageMultiLens").getAsString());
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getDeviceCache().get("CAM1").isLinkage()));
        assertFalse(CameraOnCloud.shows(activity, activity.getString(R.string.set_camera_matching)));
    }
}
