/*
 * Tests the static-address screen for a camera that reports staticLocalIp. The camera starts in
 * auto mode at 192.168.1.20. The test switches to manual, tries an address with three parts, and
 * sees a format error. It then enters a full address and confirms the dialog. Finally it checks
 * that both the cloud's networkConfig and a reopened screen show manual with 192.168.1.50.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import static standin.cloud.CameraOnCloud.json;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;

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
/** A static address: refused while malformed, sent once confirmed, and read back from the camera's network settings. */
@RunWith(RobolectricTestRunner.class)
public class IpAddressConfigActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    /**
     * Reloads CAM1 before every opening, so a second call shows what the cloud now holds.
     */
    private IpAddressConfigActivity open() throws Exception {
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IpAddressConfigActivity.class).putExtra("deviceId", "CAM1");
        return Robolectric.buildActivity(IpAddressConfigActivity.class, intent).setup().get();
    }

    @Test
    public void aConfirmedStaticAddressIsSentAndReadBackButNotAMalformedOne() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("staticLocalIp"));
        owner.cloud().reportInfo("CAM1", "networkConfig", json("{netLinkType:'wifi',ipConfigMode:'auto',localIp:'192.168.1.20',"
                + "localIpMask:'255.255.255.0',gatewayIp:'192.168.1.1'}"));
        IpAddressConfigActivity activity = open();
        assertTrue(((Checkable) activity.findViewById(R.id.act_auto)).isChecked());

        activity.findViewById(R.id.act_manual).performClick();
        TextView ip = activity.findViewById(R.id.met_ip);
        // Only three parts, so the save is refused with a format error.
        ip.setText("192.168.1");
        activity.findViewById(R.id.ll_right).performClick();
        assertEquals(activity.getString(R.string.set_wrong_format), ip.getError().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the title bar takes one tap a second
        ip.setText("192.168.1.50");
        activity.findViewById(R.id.ll_right).performClick();
        // Saving a valid address first brings up a confirmation, and the change is sent after
        // btn_ok.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        // The screen finishes once the change is accepted, so the cloud is read afterwards.
        assertTrue(AppSession.waitFor(activity::isFinishing));
        JsonObject network = owner.cloud().deviceInfo("CAM1", "networkConfig");
        assertEquals("manual", network.get("ipConfigMode").getAsString());
        assertEquals("192.168.1.50", network.get("localIp").getAsString());
        IpAddressConfigActivity again = open();
        assertTrue(((Checkable) again.findViewById(R.id.act_manual)).isChecked());
        assertEquals("192.168.1.50", ((TextView) again.findViewById(R.id.met_ip)).getText().toString());
    }
}
