/*
 * Checks that CloudStorageActivity sends a camera's cloud recording switch when the user leaves,
 * and that it stops first when recording is on but no period is set. setUp pairs CAM1 as K9, signs
 * in, loads the device lists and takes CAM1's Camera from the application's device cache. Each
 * test sets that Camera's cloudStorConfig to give the screen its starting state, then opens the
 * screen with an order through open(). Back either finishes with RESULT_UPDATE after the cloud
 * gets the new enable value, or shows a dialog and sends nothing.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import net.jalvinex.network2.model.bean.CloudStorBean;
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;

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
import standin.cloud.CloudStandIn;
import standin.cloud.DeviceLists;
import standin.cloud.LocalCloud;

/** A camera's cloud recording settings in its plan, sent to the camera when the user leaves. */
@RunWith(RobolectricTestRunner.class)
public class CloudStorageActivityTest {

    /**
     * Read after leaving the screen. deviceInfo returns null for a config that was never sent.
     */
    private CloudStandIn cloud;
    /**
     * The cached Camera. Tests write its cloudStorConfig before opening the screen and read it
     * back after leaving.
     */
    private Camera camera;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "cloudset@example.test", "secret1");
        account.pair("CAM1", "K9");
        AppSession.signIn(account, "cloudset@example.test");
        // Fills the device cache so that the next line finds CAM1 there.
        DeviceLists.load();
        camera = MainApplication.getApplication().getDeviceCache().get("CAM1");
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    /**
     * The order goes into the Intent as a Serializable extra named "CloudStorageOrder", with id
     * "O1", level "2" and a fixed validTsEnd value.
     */
    private CloudStorageActivity open() {
        CloudStorageOrderBean.CloudStorageOrder order = new CloudStorageOrderBean.CloudStorageOrder();
        order._id = "O1";
        order.level = "2";
        order.validTsEnd = 2_000_000_000_000L;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudStorageActivity.class)
                .putExtra("deviceId", "CAM1").putExtra("CloudStorageOrder", order);
        return Robolectric.buildActivity(CloudStorageActivity.class, intent).setup().get();
    }

    @Test
    public void switchingRecordingOffIsSentToTheCameraOnLeaving() throws Exception {
        CloudStorBean on = new CloudStorBean();
        on.enable = "1";
        // initPolicies fills the policies list, and the next line enables its first entry. The
        // config starts with recording on and one active policy.
        on.initPolicies();
        on.policies.get(0).enable = 1;
        camera.cloudStorConfig = on;
        CloudStorageActivity activity = open();
        SwitchCompat storage = activity.findViewById(R.id.item_storage_switch);
        // The switch shows the enable "1" written to the Camera before opening.
        assertTrue(storage.isChecked());

        storage.setChecked(false);
        // Switching off hides the time row at once, before anything is sent.
        assertEquals(View.GONE, activity.findViewById(R.id.item_time).getVisibility());
        activity.onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        // The screen finishes with RESULT_UPDATE only after the send completes, so the cloud and
        // the cached Camera both hold "0" by the time the test reads them.
        assertEquals(CloudStorageActivity.RESULT_UPDATE, shadowOf(activity).getResultCode());
        assertEquals("0", cloud.deviceInfo("CAM1", "cloudStorConfig").get("enable").getAsString());
        assertEquals("0", camera.cloudStorConfig.enable);
    }

    @Test
    public void recordingOnWithoutAnyPeriodAsksBeforeSending() {
        // A camera with no recording config at all, so no period is set when the switch is turned
        // on.
        camera.cloudStorConfig = null;
        CloudStorageActivity activity = open();

        ((SwitchCompat) activity.findViewById(R.id.item_storage_switch)).setChecked(true);
        activity.onBackPressed();

        // Back is held: the screen stays open, a dialog asks the user, and deviceInfo being null
        // shows that no cloudStorConfig was sent.
        assertFalse(activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(cloud.deviceInfo("CAM1", "cloudStorConfig"));
    }
}
