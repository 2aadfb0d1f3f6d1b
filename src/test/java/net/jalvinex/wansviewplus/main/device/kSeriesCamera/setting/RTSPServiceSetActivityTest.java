package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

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
/** RTSP: a new port is saved at the camera's gateway and the stream address read back carries it. */
@RunWith(RobolectricTestRunner.class)
public class RTSPServiceSetActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    private RTSPServiceSetActivity open() throws Exception {
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RTSPServiceSetActivity.class).putExtra("deviceId", "CAM1");
        return Robolectric.buildActivity(RTSPServiceSetActivity.class, intent).setup().get();
    }

    @Test
    public void aNewPortIsSavedAndTheAddressReadBackCarriesIt() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("localRtsp"));
        owner.cloud().reportInfo("CAM1", "rtspConfig", json("{enable:1,port:554,verify:1}"));
        owner.cloud().reportInfo("CAM1", "localAccountConfig", json("{username:'admin',password:'pass1'}"));
        owner.cloud().reportInfo("CAM1", "streamConfig", json("{streams:[{localUrl:'rtsp://192.168.1.20:554/live/ch0',quality:'1'}]}"));
        RTSPServiceSetActivity activity = open();
        assertEquals("[SD] rtsp://admin:pass1@192.168.1.20:554/live/ch0", ((TextView) activity.findViewById(R.id.tv_play_url_1)).getText().toString());

        ((TextView) activity.findViewById(R.id.met_rtsp_port)).setText("1000");
        activity.findViewById(R.id.ll_right).performClick();

        assertTrue(AppSession.waitFor(() -> owner.cloud().deviceInfo("CAM1", "rtspConfig").get("port").getAsInt() == 1000));
        RTSPServiceSetActivity again = open();
        assertEquals("1000", ((TextView) again.findViewById(R.id.met_rtsp_port)).getText().toString());
        assertEquals("[SD] rtsp://admin:pass1@192.168.1.20:1000/live/ch0", ((TextView) again.findViewById(R.id.tv_play_url_1)).getText().toString());
    }
}
