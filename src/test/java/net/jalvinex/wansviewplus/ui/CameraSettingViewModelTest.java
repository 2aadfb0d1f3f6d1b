/*
 * Pairs and shares CAM1 from an owner account and signs the app in as the friend. It then accepts
 * the share on the home screen and deletes the camera from its settings page. The test passes only
 * if the cloud drops the friend as a receiver, the home list stops showing CAM1, and the page
 * returns to HomeActivity.
 */
package net.jalvinex.wansviewplus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.DeviceFragment;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;
import unnamed.ShareReceiveDialog;

/**
 * Removing a camera from its settings start page: the stand-in has no gateway children, so the
 * page's delete row is reached for a camera shared to this account.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingViewModelTest {

    /**
     * Kept so the test can ask which accounts still receive CAM1, and so tearDown can stop it.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        CloudAccount owner = new CloudAccount(cloud, "owner@example.test", "secret1");
        CloudAccount friend = new CloudAccount(cloud, "friend@example.test", "secret2");
        // Pairing and sharing happen before the friend signs in, so the share is pending when the
        // home screen first loads.
        owner.pair("CAM1", "K9");
        owner.share("CAM1", "friend@example.test");
        AppSession.signIn(friend, "friend@example.test");
    }

    @After
    public void tearDown() {
        // Clears the current account and stops the local cloud, so the next test's setUp starts
        // with no one signed in.
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void theDeleteRowAndItsConfirmTakeTheSharedCameraOffTheAccountAndTheHomeList() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The pending share brings up a ShareReceiveDialog on home; confirming it accepts CAM1.
        assertTrue(AppSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareReceiveDialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        DeviceFragment fragment = (DeviceFragment) home.getSupportFragmentManager().findFragmentByTag("device");
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_device_list);
        // Waiting until CAM1 is listed makes sure the share is accepted before the settings page
        // opens.
        assertTrue(AppSession.waitFor(() -> AppSession.showsText(list, "CAM1")));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSettingActivity.class).putExtra("deviceId", "CAM1");
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class, intent).setup().get();
        String delete = settings.getString(R.string.set_delete_camera);
        // Each tap is retried inside a wait, because tapText fails until its text is on screen.
        // The second tap confirms the deletion the first one asked for.
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.tapText(settings, delete)));
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.tapText(settings, settings.getString(R.string.common_confirm))));

        // Both results are needed: the cloud has no receivers of CAM1 left, and the home list,
        // still alive from earlier, no longer shows it.
        assertTrue(AppSession.waitFor(() -> cloud.receiversOf("CAM1").isEmpty() && !AppSession.showsText(list, "CAM1")));
        // After deleting, the settings page starts HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
