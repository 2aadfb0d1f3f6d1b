package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.view.View;

import net.jalvinex.wansviewplus.main.application.MainApplication;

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
/** Camera on/off: switching the camera off is sent at once, marks it sleeping, and is read back. */
@RunWith(RobolectricTestRunner.class)
public class CameraOnOffActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    private View switchOf() throws Exception {
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraOnOffActivity.class).putExtra("deviceId", "CAM1");
        return Robolectric.buildActivity(CameraOnOffActivity.class, intent).setup().get().findViewById(R.id.sc_on_off_status);
    }

    @Test
    public void theCameraSwitchedOffIsSentAndReadBack() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("hibernate"));
        owner.cloud().reportInfo("CAM1", "hibernateConfig", json("{enable:0}"));
        View on = switchOf();
        assertTrue(((Checkable) on).isChecked());

        on.performClick();

        assertTrue(AppSession.waitFor(() -> owner.cloud().deviceInfo("CAM1", "hibernateConfig").get("enable").getAsInt() == 1));
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getDeviceCache().get("CAM1").onlineStatus == 8));
        assertTrue(!((Checkable) switchOf()).isChecked());
    }
}
