package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import static standin.cloud.CameraOnCloud.json;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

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
/** Pelco: a protocol chosen on its own screen and a baud rate are sent on leaving and read back. */
@RunWith(RobolectricTestRunner.class)
public class PelcoSettingActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    private PelcoSettingActivity open() throws Exception {
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PelcoSettingActivity.class).putExtra("deviceId", "CAM1");
        return Robolectric.buildActivity(PelcoSettingActivity.class, intent).setup().get();
    }

    @Test
    public void aProtocolAndBaudRateAreSentAndReadBack() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("pelco"));
        owner.cloud().reportInfo("CAM1", "pelcoConfig", json("{protocol:'auto',baudRate:'2400'}"));
        PelcoSettingActivity activity = open();

        activity.findViewById(R.id.item_protocol).performClick();
        Intent asked = shadowOf(activity).getNextStartedActivity();
        ProtocolSettingActivity protocols = Robolectric.buildActivity(ProtocolSettingActivity.class, asked).setup().get();
        protocols.findViewById(R.id.item_p).performClick();
        protocols.onBackPressed();
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, shadowOf(protocols).getResultIntent());
        assertEquals("p", ((TextView) activity.findViewById(R.id.tv_protocol)).getText().toString());
        ((TextView) activity.findViewById(R.id.et_baudRate)).setText("9600");
        activity.onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        assertEquals(json("{protocol:'p',baudRate:'9600'}"), owner.cloud().deviceInfo("CAM1", "pelcoConfig"));
        PelcoSettingActivity again = open();
        assertEquals("p", ((TextView) again.findViewById(R.id.tv_protocol)).getText().toString());
        assertEquals("9600", ((TextView) again.findViewById(R.id.et_baudRate)).getText().toString());
    }
}
