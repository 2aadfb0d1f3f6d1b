package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.cloud.CameraOnCloud.json;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.ui.CameraSettingActivity;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/** A camera's call button, opened from its settings: bound to an account that took the camera's share, it is sent and shown; a binding the cloud does not take is undone. */
@RunWith(RobolectricTestRunner.class)
public class CallSettingButtonsScreenTest {

    private CloudStandIn cloud;
    private CloudAccount owner;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        owner = new CloudAccount(cloud, "owner@example.test", "secret1");
        AppSession.signIn(owner, "owner@example.test");
        // Every test works on CAM1, bound to the owner here, so its settings screen can be opened
        // by that id.
        owner.pair("CAM1", "K9");
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void theButtonBoundToAReceiverIsSentAndShown() throws Exception {
        String friend = "friend@example.test";
        // The uid the cloud gave the friend's account; the stored button setting must carry
        // exactly this value.
        String friendUid = new CloudAccount(cloud, friend, "secret2").uid;
        owner.share("CAM1", friend);
        cloud.receiveShares(friend); // only a share its receiver took can be bound
        // The capability is reported before the camera is loaded, so the loaded camera already
        // carries it when the settings screen opens.
        cloud.reportInfo("CAM1", "capability", json("{actionButtons:'1'}"));
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSettingActivity.class).putExtra("deviceId", "CAM1");
        CameraSettingActivity activity = Robolectric.buildActivity(CameraSettingActivity.class, intent).setup().get();
        String callButtons = activity.getString(R.string.set_call_buttons);
        // waitFor retries the tap until it finds the text, since the screen fills in from the
        // cloud's answers on other threads.
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.tapText(activity, callButtons)));
        // Before any binding, the button shows all accounts.
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.shows(activity, activity.getString(R.string.set_all_account))));

        assertTrue(CameraOnCloud.tapText(activity, "operate"));
        String select = activity.getString(R.string.set_screen_binding_select);
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.tapText(activity, select)));
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.shows(activity, friend)));
        assertTrue(CameraOnCloud.tapBeside(activity, friend));
        // Tapping the button with this string's text sends the binding to the cloud.
        assertTrue(CameraOnCloud.tapText(activity, activity.getString(R.string.set_button_cancel_bind)));

        assertTrue(AppSession.waitFor(() -> cloud.deviceInfo("CAM1", "actBtnSetting") != null));
        // Button number 1 bound to the friend, as in {buttons:[{no:1,uid:'<friendUid>'}]}.
        assertEquals(json("{buttons:[{no:1,uid:'" + friendUid + "'}]}"), cloud.deviceInfo("CAM1", "actBtnSetting"));
        // Both conditions must hold at once: the friend is shown and the all-accounts text is
        // gone.
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.shows(activity, friend)
                && !CameraOnCloud.shows(activity, activity.getString(R.string.set_all_account))));
    }

    @Test
    public void aBindingTheCloudFailsToTakeIsUndoneAndTheButtonShowsAllAccountsAgain() throws Exception {
        String friend = "friend@example.test";
        new CloudAccount(cloud, friend, "secret2");
        owner.share("CAM1", friend);
        cloud.receiveShares(friend);
        cloud.reportInfo("CAM1", "capability", json("{actionButtons:'1'}"));
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSettingActivity.class).putExtra("deviceId", "CAM1");
        CameraSettingActivity activity = Robolectric.buildActivity(CameraSettingActivity.class, intent).setup().get();
        String callButtons = activity.getString(R.string.set_call_buttons);
        String allAccounts = activity.getString(R.string.set_all_account);
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.tapText(activity, callButtons)));
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.shows(activity, allAccounts)));

        assertTrue(CameraOnCloud.tapText(activity, "operate"));
        String select = activity.getString(R.string.set_screen_binding_select);
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.tapText(activity, select)));
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.shows(activity, friend)));
        assertTrue(CameraOnCloud.tapBeside(activity, friend));
        String failure = "Failed to connect to /127.0.0.1:" + cloud.baseUrl().replaceAll(".*:", "");
        cloud.stop(); // the setting sent next does not reach the cloud
        assertTrue(CameraOnCloud.tapText(activity, activity.getString(R.string.set_button_cancel_bind)));
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.shows(activity, failure)));

        // Going back after the failure must show all accounts again, with the friend no longer
        // listed.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.shows(activity, allAccounts)
                && !CameraOnCloud.shows(activity, friend)));
    }
}
