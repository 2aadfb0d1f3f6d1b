package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.cloud.CameraOnCloud.json;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.jalvinex.wansviewplus.R;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CameraOwner;

/** Calls from the device, opened from the camera's settings: switched on, the setting is sent on leaving. */
@RunWith(RobolectricTestRunner.class)
public class CallingSetActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    @Test
    public void callsSwitchedOnAreSentOnLeaving() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", json("{oneTouchCall:'1'}"));
        owner.cloud().reportInfo("CAM1", "proactiveCallConfig", json("{enable:0}"));
        CameraOnCloud.load("CAM1");
        CallingSetActivity activity = Robolectric.buildActivity(CallingSetActivity.class,
                CameraOnCloud.openFromSettings("CAM1", R.string.set_call_from_device)).setup().get();
        // The switch state arrives asynchronously, so waitFor polls until switch 0 reads off,
        // matching the enable:0 reported above.
        assertTrue(AppSession.waitFor(() -> Boolean.FALSE.equals(CameraOnCloud.switchOn(activity, 0))));

        assertTrue(CameraOnCloud.toggle(activity, 0));
        assertTrue(AppSession.waitFor(() -> Boolean.TRUE.equals(CameraOnCloud.switchOn(activity, 0))));
        // Leaving is what sends the setting, so the cloud is checked only after the activity is
        // finishing.
        activity.getOnBackPressedDispatcher().onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        assertEquals(1, owner.cloud().deviceInfo("CAM1", "proactiveCallConfig").get("enable").getAsInt());
    }
}
