package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import static standin.cloud.CameraOnCloud.json;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.robolectric.shadows.ShadowToast;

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
/**
 * ONVIF: switched on with a port in its range, it is saved at the camera's gateway and read back; a
 * port out of range is not sent, nor is a save with ONVIF left off. The local account is saved the
 * same way and needs a password.
 */
@RunWith(RobolectricTestRunner.class)
public class OnIfSettingActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    private OnIfSettingActivity open(int from) throws Exception {
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnIfSettingActivity.class)
                .putExtra("deviceId", "CAM1").putExtra("from", from);
        return Robolectric.buildActivity(OnIfSettingActivity.class, intent).setup().get();
    }

    @Test
    public void onvifOnWithAPortInRangeIsSavedAndReadBack() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("onvif"));
        owner.cloud().reportInfo("CAM1", "onvifConfig", json("{enable:0,port:8080,verify:0}"));
        owner.cloud().reportInfo("CAM1", "localAccountConfig", json("{username:'admin',password:'pass1'}"));
        OnIfSettingActivity activity = open(OnIfSettingActivity.FROM_ON_IF);

        activity.findViewById(R.id.sc_on_if_status).performClick();
        TextView port = activity.findViewById(R.id.met_on_if_port);
        port.setText("9500");
        activity.findViewById(R.id.btn_right).performClick();
        assertTrue(!activity.isFinishing());
        assertEquals(0, owner.cloud().deviceInfo("CAM1", "onvifConfig").get("enable").getAsInt());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the title bar takes one tap a second
        port.setText("8899");
        activity.findViewById(R.id.btn_right).performClick();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        JsonObject saved = owner.cloud().deviceInfo("CAM1", "onvifConfig");
        assertEquals(1, saved.get("enable").getAsInt());
        assertEquals(8899, saved.get("port").getAsInt());
        OnIfSettingActivity again = open(OnIfSettingActivity.FROM_ON_IF);
        assertTrue(((Checkable) again.findViewById(R.id.sc_on_if_status)).isChecked());
        assertEquals("8899", ((TextView) again.findViewById(R.id.met_on_if_port)).getText().toString());
    }

    @Test
    public void savingWithOnvifLeftOffSendsNothingAndStaysOpen() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("onvif"));
        owner.cloud().reportInfo("CAM1", "onvifConfig", json("{enable:0,port:8080,verify:0}"));
        OnIfSettingActivity activity = open(OnIfSettingActivity.FROM_ON_IF);

        activity.findViewById(R.id.btn_right).performClick();

        assertTrue(!AppSession.waitFor(activity::isFinishing));
        assertEquals(json("{enable:0,port:8080,verify:0}"), owner.cloud().deviceInfo("CAM1", "onvifConfig"));
    }

    @Test
    public void aNewLocalAccountIsSavedAndReadBackButNotWithoutAPassword() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("onvif"));
        owner.cloud().reportInfo("CAM1", "localAccountConfig", json("{username:'admin',password:'pass1'}"));
        owner.cloud().reportInfo("CAM1", "streamConfig", json("{streams:[{localUrl:'rtsp://192.168.1.20:554/live/ch0',quality:'1'}]}"));
        OnIfSettingActivity activity = open(OnIfSettingActivity.FROM_ACCOUNT);
        TextView name = activity.findViewById(R.id.met_user_name);
        TextView password = activity.findViewById(R.id.met_user_password);
        assertEquals("admin", name.getText().toString());

        name.setText("viewer");
        password.setText("");
        activity.findViewById(R.id.btn_right).performClick();
        assertEquals(activity.getString(R.string.set_password_cannot_empty), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        password.setText("secret2");
        activity.findViewById(R.id.btn_right).performClick();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        assertEquals(json("{username:'viewer',password:'secret2'}"), owner.cloud().deviceInfo("CAM1", "localAccountConfig"));
        assertEquals("viewer", ((TextView) open(OnIfSettingActivity.FROM_ACCOUNT).findViewById(R.id.met_user_name)).getText().toString());
    }
}
