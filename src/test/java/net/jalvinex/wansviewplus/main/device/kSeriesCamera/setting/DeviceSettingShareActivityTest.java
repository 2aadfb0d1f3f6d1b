/*
 * Walks a shared camera through from the receiver's side. setUp starts a local cloud, pairs CAM1
 * to the owner, shares it with the friend, and signs the friend in. The test first accepts the
 * share through the receive dialog, hosted by a bare Activity. It then loads the camera and
 * removes it from the shared-device settings screen, waiting until the cloud lists no receivers
 * for it.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean;
import net.jalvinex.wansviewplus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/** A camera shared to this account: the receiver accepts it, and later removes it from the account. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingShareActivityTest {

    private CloudStandIn cloud;
    private CloudAccount owner;
    private CloudAccount friend;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        owner = new CloudAccount(cloud, "owner@example.test", "secret1");
        friend = new CloudAccount(cloud, "friend@example.test", "secret2");
        owner.pair("CAM1", "K9");
        cloud.reportInfo("CAM1", "capability", CameraOnCloud.capability());
        owner.share("CAM1", "friend@example.test");
        // The app session belongs to the friend, so the screens below act as the receiver.
        AppSession.signIn(friend, "friend@example.test");
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void theReceiverAcceptsTheShareAndLaterRemovesTheCamera() throws Exception {
        // A plain platform Activity is enough to host the dialog.
        Intent home = new Intent(RuntimeEnvironment.getApplication(), android.app.Activity.class);
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class, home).setup().get();
        ShareDeviceBean share = new ShareDeviceBean();
        share.deviceId = "CAM1";
        // The bean is given only the camera id and the sender's uid.
        share.senderUid = owner.uid;
        unnamed.ShareReceiveDialog dialog = new unnamed.ShareReceiveDialog(activity, share);
        dialog.show();
        dialog.findViewById(R.id.btn_confirm).performClick();
        // The dialog closes once the accept reply has been handled.
        assertTrue(AppSession.waitFor(() -> !dialog.isShowing()));

        // Loaded only after the share is accepted, when the camera has become part of the friend's
        // devices.
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceSettingShareActivity.class).putExtra("deviceId", "CAM1");
        DeviceSettingShareActivity settings = Robolectric.buildActivity(DeviceSettingShareActivity.class, intent).setup().get();
        settings.findViewById(R.id.tv_set_delete_camera).performClick();
        // btn_continue confirms the deletion prompt.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();

        // Removal is complete when the cloud holds no receivers for CAM1.
        assertTrue(AppSession.waitFor(() -> cloud.receiversOf("CAM1").isEmpty()));
    }
}
