package net.jalvinex.wansviewplus.main.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import java.time.Duration;

import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailNewActivity;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.customview.video.LandscapeVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ShadowAppAPI;
import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.LocalCloud;
import unnamed.DialogRegistry;
import unnamed.QuadLiveAddDialog;

/**
 * The quad screen: its group is made on first use, a camera put in a slot is kept by the cloud, and
 * the slot plays the camera that the device list has linked; a slot's camera is removed, or opened live.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceQuadActivityTest {

    private CloudAccount account;

    @Before
    public void setUp() throws Exception {
        account = new CloudAccount(LocalCloud.start(), "quad@example.test", "secret1");
        account.pair("CAM1", "K9");
        AppSession.signIn(account, "quad@example.test");
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    /**
     * From the devices tab, which links the listed camera, to the quad screen: its group is made,
     * the camera put in the first slot is kept in it by the cloud, and the slot's private live player
     * shows the camera's picture (decoded in software) in place of its cover and progress.
     */
    @Test
    public void aCameraAddedToAnEmptySlotIsSavedInTheGroupAndPlays() throws Exception {
        ShadowAppAPI.streamVideo("CAM1");
        DeviceQuadActivity activity = openWithCameraInFirstSlot();

        ViewGroup slot = activity.findViewById(R.id.fl_one);
        TextView progress = slot.findViewById(R.id.tv_progress);
        String preparing = activity.getString(R.string.play_preraring);
        assertTrue(AppSession.waitFor(() -> preparing.contentEquals(progress.getText())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the slot plays half a second after it prepares
        PrivateMedia player = (PrivateMedia) ((LandscapeVideoView) slot.findViewById(R.id.layout_video)).getCustomMedia();
        assertTrue(AppSession.waitFor(() -> player.getMyRender().getWidth() == 320
                && slot.findViewById(R.id.ll_progress).getVisibility() == View.GONE));
        assertEquals(View.GONE, slot.findViewById(R.id.iv_cover).getVisibility());
    }

    @Test
    public void aCameraRemovedFromItsSlotLeavesTheGroup_andTheSlotOffersAdding() throws Exception {
        DeviceQuadActivity activity = openWithCameraInFirstSlot();
        ViewGroup slot = activity.findViewById(R.id.fl_one);

        slot.findViewById(R.id.iv_delete).performClick();

        assertTrue(AppSession.waitForCloud(() -> firstGroupDids().size() == 0));
        assertEquals(View.VISIBLE, slot.findViewById(R.id.add_camera).getVisibility());
    }

    @Test
    public void aCellOpensItsCamerasLiveScreen() throws Exception {
        DeviceQuadActivity activity = openWithCameraInFirstSlot();

        activity.findViewById(R.id.fl_one).findViewById(R.id.ll_detail).performClick();

        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceDetailNewActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("CAM1", live.getStringExtra("deviceId"));
    }

    /** The quad screen opened from the devices tab, with CAM1 put in the first slot through its add button and kept by the cloud. */
    private DeviceQuadActivity openWithCameraInFirstSlot() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(AppSession.waitFor(() -> {
            Camera camera = MainApplication.getApplication().getDeviceCache().get("CAM1");
            return camera != null && camera.refreshStatus == 2;
        }));
        home.findViewById(R.id.iv_quad_screen).performClick();
        DeviceQuadActivity activity = Robolectric.buildActivity(DeviceQuadActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // the screen has the new group's id once the answer is handled on the main thread
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getGroupInfoDataList() != null
                && !MainApplication.getApplication().getGroupInfoDataList().isEmpty()));
        activity.findViewById(R.id.fl_one).findViewById(R.id.add_camera).performClick();
        RecyclerView devices = ((QuadLiveAddDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.rv_devices);
        assertTrue(AppSession.waitFor(() -> devices.getChildCount() == 1));
        devices.getChildAt(0).performClick();

        assertTrue(AppSession.waitForCloud(() -> firstGroupDids().size() == 1
                && "CAM1".equals(firstGroupDids().get(0).getAsJsonObject().get("did").getAsString())));
        // the add's answer, which lays the cells out again, is handled before the next tap
        assertTrue(AppSession.waitFor(() -> !DialogRegistry.getInstance().contains(activity.TAG)));
        return activity;
    }

    private JsonArray firstGroupDids() throws Exception {
        JsonArray groups = account.deviceList().getAsJsonArray("devGroups");
        return groups.size() == 1 ? groups.get(0).getAsJsonObject().getAsJsonArray("dids") : new JsonArray();
    }
}
