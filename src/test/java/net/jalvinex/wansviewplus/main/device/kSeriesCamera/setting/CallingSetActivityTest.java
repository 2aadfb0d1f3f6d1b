package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.cloud.CameraOnCloud.json;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.jalvinex.wansviewplus.R;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/** Calls from the device, opened from the camera's settings: switched on, the setting is sent on leaving. */
@RunWith(RobolectricTestRunner.class)
public class CallingSetActivityTest {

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
    public void callsSwitchedOnAreSentOnLeaving() throws Exception {
        cloud.reportInfo("CAM1", "capability", json("{oneTouchCall:'1'}"));
        cloud.reportInfo("CAM1", "proactiveCallConfig", json("{enable:0}"));
        CameraOnCloud.load("CAM1");
        CallingSetActivity activity = Robolectric.buildActivity(CallingSetActivity.class,
                CameraOnCloud.openFromSettings("CAM1", R.string.set_call_from_device)).setup().get();
        assertTrue(AppSession.waitFor(() -> Boolean.FALSE.equals(CameraOnCloud.switchOn(activity, 0))));

        assertTrue(CameraOnCloud.toggle(activity, 0));
        assertTrue(AppSession.waitFor(() -> Boolean.TRUE.equals(CameraOnCloud.switchOn(activity, 0))));
        activity.getOnBackPressedDispatcher().onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        assertEquals(1, cloud.deviceInfo("CAM1", "proactiveCallConfig").get("enable").getAsInt());
    }
}
