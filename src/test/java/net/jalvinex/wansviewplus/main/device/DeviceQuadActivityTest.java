package net.jalvinex.wansviewplus.main.device;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.adapter.DeviceQuadAddAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.DeviceLists;
import standin.cloud.LocalCloud;
import unnamed.QuadLiveAddDialog;

/** The quad screen: its group is made on first use, and a camera put in a slot is kept by the cloud. */
@RunWith(RobolectricTestRunner.class)
public class DeviceQuadActivityTest {

    private CloudAccount account;

    @Before
    public void setUp() throws Exception {
        account = new CloudAccount(LocalCloud.start(), "quad@example.test", "secret1");
        account.pair("CAM1", "K9");
        AppSession.startDeviceCore();
        AppSession.signIn(account, "quad@example.test");
        DeviceLists.load();
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void aCameraAddedToAnEmptySlotIsSavedInTheGroup() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceQuadActivity.class).putExtra("deviceId", "");
        DeviceQuadActivity activity = Robolectric.buildActivity(DeviceQuadActivity.class, intent).setup().get();
        assertTrue(AppSession.waitForCloud(() -> account.deviceList().getAsJsonArray("devGroups").size() == 1));
        // the screen has the new group's id once the answer is handled on the main thread
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getGroupInfoDataList() != null
                && !MainApplication.getApplication().getGroupInfoDataList().isEmpty()));

        activity.onAdd(0);
        QuadLiveAddDialog dialog = (QuadLiveAddDialog) ShadowDialog.getLatestDialog();
        RecyclerView devices = dialog.findViewById(R.id.rv_devices);
        ((DeviceQuadAddAdapter) devices.getAdapter()).getListener().onDeviceSelected("CAM1");

        assertTrue(AppSession.waitForCloud(() -> {
            JsonArray dids = account.deviceList().getAsJsonArray("devGroups").get(0).getAsJsonObject().getAsJsonArray("dids");
            return dids.size() == 1 && "CAM1".equals(dids.get(0).getAsJsonObject().get("did").getAsString());
        }));
    }
}
