package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert;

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
/** The privacy area: switched on over the area the camera keeps, it is sent on leaving and read back. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAreaActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    private PrivacyAreaActivity open() throws Exception {
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyAreaActivity.class).putExtra("deviceId", "CAM1");
        return Robolectric.buildActivity(PrivacyAreaActivity.class, intent).setup().get();
    }

    @Test
    public void theAreaSwitchedOnIsSentWithItsRectangleAndReadBack() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("privateRegion"));
        owner.cloud().reportInfo("CAM1", "timeConfig", json("{tzName:'Europe/Paris'}"));
        owner.cloud().reportInfo("CAM1", "privateRegionConfig", json("{enable:'0',areas:['2000,2000,6000,6000']}"));
        PrivacyAreaActivity activity = open();
        Checkable area = activity.findViewById(R.id.sc_privacy_area_switch);
        assertTrue(!area.isChecked());

        area.toggle();
        activity.onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        assertEquals(json("{enable:'1',areas:['2000,2000,6000,6000']}"), owner.cloud().deviceInfo("CAM1", "privateRegionConfig"));
        assertTrue(((Checkable) open().findViewById(R.id.sc_privacy_area_switch)).isChecked());
    }
}
