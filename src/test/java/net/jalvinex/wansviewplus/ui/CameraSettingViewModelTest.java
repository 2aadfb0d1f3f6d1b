package net.jalvinex.wansviewplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.DeviceFragment;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.LocalCloud;
import unnamed.CloudStateEvent;

/** Removing a camera from the account, as its settings screen does. */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingViewModelTest {

    private CloudAccount account;

    @Before
    public void setUp() throws Exception {
        account = new CloudAccount(LocalCloud.start(), "remove@example.test", "secret1");
        account.pair("CAM1", "K9");
        AppSession.startDeviceCore();
        AppSession.signIn(account, "remove@example.test");
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void deleteCameraUnbindsItInTheCloud_andTheHomeListDropsIt() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        DeviceFragment fragment = (DeviceFragment) home.getSupportFragmentManager().findFragmentByTag("device");
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_device_list);
        assertTrue(AppSession.waitFor(() -> AppSession.showsText(list, "CAM1")));
        // the list links the camera; it is removed once linked, as a user reaches its settings
        assertTrue(AppSession.waitFor(() -> MainApplication.getApplication().getDeviceCache().get("CAM1").refreshStatus == 2));

        CameraSettingViewModel model = new CameraSettingViewModel();
        model.init(RuntimeEnvironment.getApplication());
        model.refreshUiState("CAM1");
        model.deleteCamera();
        assertTrue(AppSession.waitFor(() -> model.getDeleteChildCamera().getValue()));
        assertNull(MainApplication.getApplication().getDeviceCache().get("CAM1"));
        assertEquals(0, account.deviceList().getAsJsonArray("conDevices").size());

        // What the settings screen posts once the removal is done.
        EventBus.getDefault().post(new CloudStateEvent("CAM1"));
        assertTrue(AppSession.waitFor(() -> !AppSession.showsText(list, "CAM1")));
    }
}
