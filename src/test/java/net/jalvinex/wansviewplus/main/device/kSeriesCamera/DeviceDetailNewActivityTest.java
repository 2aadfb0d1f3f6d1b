package net.jalvinex.wansviewplus.main.device.kSeriesCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.DeviceLists;
import standin.cloud.LocalCloud;

/** The live screen of a paired camera: the P2P link comes up and, with no frames, it waits for video. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDetailNewActivityTest {

    @Before
    public void setUp() throws Exception {
        CloudStandIn cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "live@example.test", "secret1");
        account.pair("CAM1", "K9");
        JsonObject capability = new JsonObject();
        capability.addProperty("lullaby", "1");
        cloud.reportInfo("CAM1", "capability", capability);
        JsonObject time = new JsonObject();
        time.addProperty("tzName", "UTC");
        cloud.reportInfo("CAM1", "timeConfig", time);
        AppSession.signIn(account, "live@example.test");
        DeviceLists.load();
        MainApplication.getApplication().getCameraChannelHelper().registerCallback(); // as the home screen does
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getDeviceCache().get("CAM1").capability != null));
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void theLinkComesUpAndTheScreenWaitsForVideo() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailNewActivity.class)
                .putExtra("deviceId", "CAM1").putExtra("type", 0).putExtra("autoPlay", true);
        DeviceDetailNewActivity activity = Robolectric.buildActivity(DeviceDetailNewActivity.class, intent).setup().get();
        TextView hint = activity.findViewById(R.id.tv_progress_hint);
        String preparing = activity.getString(R.string.play_preraring);
        AppSession.waitFor(() -> preparing.contentEquals(hint.getText()));
        assertEquals(preparing, hint.getText().toString());
    }
}
