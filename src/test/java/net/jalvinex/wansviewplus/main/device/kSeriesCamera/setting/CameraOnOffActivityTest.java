package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.main.application.MainApplication;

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
import org.robolectric.android.controller.ActivityController;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.DeviceFragment;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CameraOwner;
/**
 * Camera on/off: switching the camera off is sent at once, marks it sleeping, and is read back;
 * switched back on, its home card is online again.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraOnOffActivityTest {

    /**
     * Gives each test the cloud that reportInfo and deviceInfo go through.
     */
    @Rule
    public final CameraOwner owner = new CameraOwner();

    /**
     * Loads CAM1 into the app and opens a new on/off screen for it, returning the switch view.
     * Calling it again reopens the screen, so the switch then shows what was read back rather than
     * the state that was clicked.
     */
    private View switchOf() throws Exception {
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraOnOffActivity.class).putExtra("deviceId", "CAM1");
        return Robolectric.buildActivity(CameraOnOffActivity.class, intent).setup().get().findViewById(R.id.sc_on_off_status);
    }

    @Test
    public void theCameraSwitchedOffIsSentAndReadBack() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("hibernate"));
        // With hibernateConfig enable 0, the screen is expected to open with the switch checked,
        // as asserted just below.
        owner.cloud().reportInfo("CAM1", "hibernateConfig", json("{enable:0}"));
        View on = switchOf();
        assertTrue(((Checkable) on).isChecked());

        on.performClick();

        // The values are inverted on the wire: unchecking the on switch sends hibernateConfig
        // enable 1.
        assertTrue(AppSession.waitFor(() -> owner.cloud().deviceInfo("CAM1", "hibernateConfig").get("enable").getAsInt() == 1));
        // The cache's onlineStatus is expected to become 8 once the change lands. The wait polls
        // because the update is asynchronous.
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getDeviceCache().get("CAM1").onlineStatus == 8));
        // switchOf reloads CAM1 from the cloud before opening, so this checks the read-back value,
        // not the view that was clicked.
        assertTrue(!((Checkable) switchOf()).isChecked());
    }

    /** Switched off and back on from its settings, the camera's home card reads "Off" and then online again. */
    @Test
    public void theCameraSwitchedBackOnIsOnlineOnItsHomeCard() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability("hibernate"));
        owner.cloud().reportInfo("CAM1", "hibernateConfig", json("{enable:0}"));
        // The home activity stays alive through the whole test so its device list can be watched
        // while it updates.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        DeviceFragment fragment = (DeviceFragment) home.get().getSupportFragmentManager().findFragmentByTag("device");
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_device_list);
        String online = home.get().getString(R.string.home_online);
        String off = home.get().getString(R.string.set_off);
        // Waits for the card to show online before toggling, so the later checks see a real
        // change.
        assertTrue(AppSession.waitFor(() -> AppSession.showsText(list, online)));
        Intent onOff = CameraOnCloud.openFromSettings("CAM1", R.string.set_camera_on_off);
        View on = Robolectric.buildActivity(CameraOnOffActivity.class, onOff).setup().get().findViewById(R.id.sc_on_off_status);

        on.performClick();
        assertTrue(AppSession.waitFor(() -> AppSession.showsText(list, off)));
        // A second click on the same switch turns the camera back on.
        on.performClick();

        assertTrue(AppSession.waitFor(() -> AppSession.showsText(list, online)));
        // Tears the home activity down so it does not outlive the test.
        home.pause().stop().destroy();
    }
}
