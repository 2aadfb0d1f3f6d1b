package standin.cloud;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.function.FunctionAdapter;
import net.jalvinex.wansviewplus.main.device.function.controlView.AbstractControlView;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailNewActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** For tests: a paired camera's live screen, opened as the device list opens it. */
public final class LiveScreen {

    private LiveScreen() {
    }

    /**
     * Reports the camera's capability, loads the devices and links to the cameras as the home screen
     * does, and opens the camera's live screen (isCall: as a visitor call opens it).
     */
    public static DeviceDetailNewActivity open(CloudStandIn cloud, String deviceId, JsonObject capability,
            boolean autoPlay, boolean isCall) throws Exception {
        return controller(cloud, deviceId, capability, autoPlay, isCall).get();
    }

    /** The live screen opened as {@link #open} opens it, with its controller (to move it behind another screen). */
    public static ActivityController<DeviceDetailNewActivity> controller(CloudStandIn cloud, String deviceId,
            JsonObject capability, boolean autoPlay, boolean isCall) throws Exception {
        cloud.reportInfo(deviceId, "capability", capability);
        DeviceLists.load();
        MainApplication.getApplication().getCameraChannelHelper().registerCallback();
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getDeviceCache().get(deviceId).capability != null));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailNewActivity.class)
                .putExtra("deviceId", deviceId).putExtra("type", 0).putExtra("autoPlay", autoPlay).putExtra("isCall", isCall);
        return Robolectric.buildActivity(DeviceDetailNewActivity.class, intent).setup();
    }

    /**
     * Taps the function's tile once the screen shows it and gives the tile's control view. The tiles
     * below the video scroll: the list is scrolled to the tile first, as a user scrolls to it.
     */
    public static AbstractControlView tapTile(DeviceDetailNewActivity activity, String tag) throws InterruptedException {
        View decor = activity.getWindow().getDecorView();
        ViewGroup tiles = activity.findViewById(R.id.layout_control_nav_content);
        RecyclerView list = (RecyclerView) tiles.getChildAt(tiles.getChildCount() - 1);
        FunctionAdapter adapter = (FunctionAdapter) list.getAdapter();
        assertTrue(AppSession.waitFor(() -> adapter.findViewPosition(tag) >= 0));
        list.scrollToPosition(adapter.findViewPosition(tag));
        assertTrue(AppSession.waitFor(() -> decor.findViewWithTag(tag) != null));
        decor.findViewWithTag(tag).performClick();
        return activity.getController().getControlView(tag);
    }
}
