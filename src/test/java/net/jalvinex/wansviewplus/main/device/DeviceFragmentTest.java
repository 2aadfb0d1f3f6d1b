package net.jalvinex.wansviewplus.main.device;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import standin.cloud.AppSession;
import standin.cloud.CameraOwner;

/** The devices tab of home, with camera CAM1 paired to the signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class DeviceFragmentTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    /**
     * The first load learns the camera is online from its settings' answer and asks its gateway for a
     * snapshot; the camera takes it (it uploads its picture, which the gateway then names), the
     * gateway is read again 3 s after it took the request and the camera's card loads that picture.
     */
    @Test
    public void theFirstLoadAsksAnOnlineCameraForASnapshot_andItsCardLoadsIt() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        DeviceFragment fragment = (DeviceFragment) home.get().getSupportFragmentManager().findFragmentByTag("device");
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_device_list);
        assertTrue(AppSession.waitFor(() -> {
            Camera camera = MainApplication.getApplication().getDeviceCache().get("CAM1");
            return camera != null && camera.hasSnapShot;
        }));

        // the app marks the camera before its request is sent: the camera takes the request once it arrives
        assertTrue(AppSession.waitFor(() -> owner.cloud().deviceInfo("CAM1", "base").has("snapshotUrl")));
        String url = owner.cloud().deviceInfo("CAM1", "base").get("snapshotUrl").getAsString();

        // the app's clock moves on for the gateway's re-read as the app settles, no faster than twice the machine's
        assertTrue(AppSession.waitFor(() -> url.equals(thumbnailModel(list)), Duration.ofSeconds(1), Duration.ofSeconds(30)));
        home.pause().stop().destroy();
    }

    /** What the first card's picture was asked to show (Glide keeps its request on the view). */
    private static Object thumbnailModel(RecyclerView list) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        View thumbnail = row == null ? null : row.itemView.findViewById(R.id.iv_thumbnail);
        Object request = thumbnail == null ? null : thumbnail.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return request == null ? null : ReflectionHelpers.getField(request, "model");
    }
}
