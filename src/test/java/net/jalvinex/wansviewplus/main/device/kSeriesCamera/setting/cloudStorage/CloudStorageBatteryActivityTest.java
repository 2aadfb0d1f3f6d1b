/*
 * Checks a battery camera that belongs to a paid plan, where the recording switch is stored in
 * actionDetectConfig. setUp pairs CAM1 as model B1 with the battery capability and an enabled
 * actionDetectConfig. It then orders, pays for and attaches a basic-30 plan, loads the camera and
 * registers the channel helper callback. The first test goes from BatterySettingAlertActivity's
 * dialog to CloudStorageBatteryActivity, switches recording off and leaves. It expects
 * RESULT_UPDATE with the order id and enable "0" at the cloud. The second opens the settings with
 * only a device id and expects RESULT_UPDATE carrying that id.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.cloud.CameraOnCloud.json;

import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting.BatterySettingAlertActivity;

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

/**
 * A battery camera in a plan: its alert screen sends the user to the plan's recording settings, where recording
 * switched off is sent to the camera over its link when the user leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudStorageBatteryActivityTest {

    /**
     * Read after leaving to see the actionDetectConfig that the screen sent.
     */
    private CloudStandIn cloud;
    /**
     * The id of the attached order, which the first test expects back in the result Intent.
     */
    private String orderId;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        CloudAccount account = new CloudAccount(cloud, "battery@example.test", "secret1");
        AppSession.signIn(account, "battery@example.test");
        account.pair("CAM1", "B1");
        cloud.reportInfo("CAM1", "capability", CameraOnCloud.capability("battery"));
        cloud.reportInfo("CAM1", "actionDetectConfig",
                json("{enable:'1',susceptiveness:3,clipLength:30,retriggerTime:60,policies:[{no:'1',enable:'1',weekDays:[1,2,3,4,5,6,7]}]}"));
        // The order is paid and attached before load, so CAM1 loads as a camera inside a plan.
        orderId = account.order("basic-30");
        cloud.payOrder(orderId);
        account.attach(orderId, "CAM1");
        CameraOnCloud.load("CAM1");
        MainApplication.getApplication().getCameraChannelHelper().registerCallback(); // as the home screen does
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void recordingSwitchedOffIsSentOverTheLinkOnLeaving() throws Exception {
        Intent alerts = new Intent(RuntimeEnvironment.getApplication(), BatterySettingAlertActivity.class).putExtra("deviceId", "CAM1");
        BatterySettingAlertActivity alert = Robolectric.buildActivity(BatterySettingAlertActivity.class, alerts).setup().get();
        // The dialog appears asynchronously. getLatestDialog is checked for null first, because it
        // is null until any dialog has been shown.
        assertTrue(AppSession.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_go_setting) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_go_setting).performClick();
        // The Intent that the go-setting button started is checked for its target and then used to
        // build the settings screen, so the screen gets exactly the extras the alert screen put
        // in.
        Intent settings = shadowOf(alert).getNextStartedActivity();
        assertEquals(CloudStorageBatteryActivity.class.getName(), settings.getComponent().getClassName());
        CloudStorageBatteryActivity activity = Robolectric.buildActivity(CloudStorageBatteryActivity.class, settings).setup().get();
        SwitchCompat storage = activity.findViewById(R.id.item_storage_switch);
        assertTrue(storage.isChecked());

        // Turns recording off. The change is only sent when the user leaves.
        storage.setChecked(false);
        activity.onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        assertEquals(CloudStorageBatteryActivity.RESULT_UPDATE, shadowOf(activity).getResultCode());
        // The result carries the order id that setUp attached.
        assertEquals(orderId, shadowOf(activity).getResultIntent().getStringExtra("orderId"));
        // For this battery camera the switch is sent as actionDetectConfig enable, not as
        // cloudStorConfig.
        assertEquals("0", cloud.deviceInfo("CAM1", "actionDetectConfig").get("enable").getAsString());
    }

    @Test
    public void settingsOpenedWithoutAnOrderSaveAndReturnOnLeaving() throws Exception {
        // No order extra, only the device id.
        Intent settings = new Intent(RuntimeEnvironment.getApplication(), CloudStorageBatteryActivity.class).putExtra("deviceId", "CAM1");
        CloudStorageBatteryActivity activity = Robolectric.buildActivity(CloudStorageBatteryActivity.class, settings).setup().get();

        // Leaving with nothing changed still finishes with RESULT_UPDATE.
        activity.onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        assertEquals(CloudStorageBatteryActivity.RESULT_UPDATE, shadowOf(activity).getResultCode());
        // Without an order, the result identifies the camera by deviceId.
        assertEquals("CAM1", shadowOf(activity).getResultIntent().getStringExtra("deviceId"));
    }
}
