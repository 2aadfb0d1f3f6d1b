package net.jalvinex.wansviewplus.main.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.adapter.DeviceQuadAddAdapter;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailNewActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.customview.video.LandscapeVideoView;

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
import unnamed.DialogRegistry;
import unnamed.QuadLiveAddDialog;

/**
 * The quad screen: its group is made on first use, a camera put in a slot is kept by the cloud, and
 * a slot plays a camera that the device list has linked.
 */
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
        addToFirstSlot(activity);

        assertTrue(AppSession.waitForCloud(() -> firstGroupDids().size() == 1
                && "CAM1".equals(firstGroupDids().get(0).getAsJsonObject().get("did").getAsString())));
    }

    /** From the devices tab, which links the listed camera, to the quad screen: the slot starts the camera's private live player. */
    @Test
    public void aSlotStartsTheLinkedCamerasPlayer() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getDeviceCache().get("CAM1").refreshStatus == 2));
        home.findViewById(R.id.iv_quad_screen).performClick();
        DeviceQuadActivity activity = Robolectric.buildActivity(DeviceQuadActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        addToFirstSlot(activity);

        ViewGroup slot = activity.findViewById(R.id.fl_one);
        TextView progress = slot.findViewById(R.id.tv_progress);
        String preparing = activity.getString(R.string.play_preraring);
        assertTrue(AppSession.waitFor(() -> preparing.contentEquals(progress.getText())));
        assertTrue(((LandscapeVideoView) slot.findViewById(R.id.layout_video)).getCustomMedia() instanceof PrivateMedia);
    }

    @Test
    public void aCameraRemovedFromItsSlotLeavesTheGroup_andTheSlotOffersAdding() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceQuadActivity.class).putExtra("deviceId", "");
        DeviceQuadActivity activity = Robolectric.buildActivity(DeviceQuadActivity.class, intent).setup().get();
        addToFirstSlot(activity);
        ViewGroup slot = activity.findViewById(R.id.fl_one);

        slot.findViewById(R.id.iv_delete).performClick();

        assertTrue(AppSession.waitForCloud(() -> firstGroupDids().size() == 0));
        assertEquals(View.VISIBLE, slot.findViewById(R.id.add_camera).getVisibility());
    }

    @Test
    public void aCellOpensItsCamerasLiveScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceQuadActivity.class).putExtra("deviceId", "");
        DeviceQuadActivity activity = Robolectric.buildActivity(DeviceQuadActivity.class, intent).setup().get();
        addToFirstSlot(activity);

        activity.findViewById(R.id.fl_one).findViewById(R.id.ll_detail).performClick();

        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceDetailNewActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("CAM1", live.getStringExtra("deviceId"));
    }

    private JsonArray firstGroupDids() throws Exception {
        return account.deviceList().getAsJsonArray("devGroups").get(0).getAsJsonObject().getAsJsonArray("dids");
    }

    private static void addToFirstSlot(DeviceQuadActivity activity) throws InterruptedException {
        // the screen has the new group's id once the answer is handled on the main thread
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getGroupInfoDataList() != null
                && !MainApplication.getApplication().getGroupInfoDataList().isEmpty()));
        activity.onAdd(0);
        QuadLiveAddDialog dialog = (QuadLiveAddDialog) ShadowDialog.getLatestDialog();
        RecyclerView devices = dialog.findViewById(R.id.rv_devices);
        ((DeviceQuadAddAdapter) devices.getAdapter()).getListener().onDeviceSelected("CAM1");
        // the add's answer, which lays the cells out again, is handled before the next tap
        assertTrue(AppSession.waitFor(() -> !DialogRegistry.getInstance().contains(activity.TAG)));
    }
}
