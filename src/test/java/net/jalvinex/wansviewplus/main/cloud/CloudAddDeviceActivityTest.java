package net.jalvinex.wansviewplus.main.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;

import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DeviceSettingAlertActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;
import standin.device.LocalDevice;

/**
 * A camera chosen for a paid order is attached to it, and its cloud recording is switched on; attached to an AI
 * plan, it is asked to turn its alerts on.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudAddDeviceActivityTest {

    private CloudStandIn cloud;
    private CloudAccount account;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        account = new CloudAccount(cloud, "attach@example.test", "secret1");
        AppSession.signIn(account, "attach@example.test");
        CameraOnCloud.pairAndLoad(cloud, account, "CAM1", null);
        JsonObject off = new JsonObject();
        off.addProperty("enable", "0");
        cloud.reportInfo("CAM1", "cloudStorConfig", off);
        CameraOnCloud.load("CAM1");
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    /** Opens the device pick for a paid order of this level, as the cloud tab opens it, and attaches CAM1. */
    private CloudAddDeviceActivity attachTo(String orderId, String level) throws InterruptedException {
        return attachTo(orderId, level, "CAM1");
    }

    /** The same for the camera of this id. */
    private CloudAddDeviceActivity attachTo(String orderId, String level, String deviceId) throws InterruptedException {
        CloudStorageOrderBean.CloudStorageOrder order = new CloudStorageOrderBean.CloudStorageOrder();
        order._id = orderId;
        order.level = level;
        order.limitDevices = "1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudAddDeviceActivity.class)
                .putExtra("CloudStorageOrder", order).putExtra("limitDevices", 1)
                .putStringArrayListExtra("devices", new ArrayList<>());
        CloudAddDeviceActivity activity = Robolectric.buildActivity(CloudAddDeviceActivity.class, intent).setup().get();
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.shows(activity, deviceId)));

        assertTrue(CameraOnCloud.tapBeside(activity, deviceId));
        // the confirm button (no label) takes the chosen row once the selection is drawn
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.tapText(activity, "")));
        assertTrue(AppSession.waitFor(activity::isFinishing));
        return activity;
    }

    @Test
    public void theChosenCameraIsAttachedAndRecords() throws Exception {
        String orderId = account.order("basic-30");
        cloud.payOrder(orderId);
        CloudAddDeviceActivity activity = attachTo(orderId, "2");

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Collections.singletonList("CAM1"), cloud.orderDevices(orderId));
        assertEquals("1", cloud.deviceInfo("CAM1", "cloudStorConfig").get("enable").getAsString());
    }

    @Test
    public void aDoorbellThatReportedNoMotionRecordingSettingIsAttachedAndRecords() throws Exception {
        // a doorbell (type 6) without the new storage records on its motion detection, of which it reported nothing
        assertTrue(new LocalDevice(cloud.apiUrl(), "CAM2", 6, "K9", "WVC").bindWith(account.bindToken("K9")));
        CameraOnCloud.load("CAM2");
        String orderId = account.order("basic-30");
        cloud.payOrder(orderId);
        CloudAddDeviceActivity activity = attachTo(orderId, "2", "CAM2");

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Collections.singletonList("CAM2"), cloud.orderDevices(orderId));
        assertEquals("1", cloud.deviceInfo("CAM2", "actionDetectConfig").get("enable").getAsString());
    }

    @Test
    public void aCameraAttachedToAnAiPlanIsAskedToTurnOnItsAlerts() throws Exception {
        String orderId = account.order("basic-30");
        cloud.payOrder(orderId);
        // an AI plan's level (the stand-in's catalogue sells none), as the order list would carry it
        CloudAddDeviceActivity activity = attachTo(orderId, "10");

        Intent tips = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddCloudTipsActivity.class.getName(), tips.getComponent().getClassName());
        AddCloudTipsActivity shown = Robolectric.buildActivity(AddCloudTipsActivity.class, tips).setup().get();
        assertTrue(CameraOnCloud.shows(shown, shown.getString(R.string.cloud_enable_alert_notification)));
        assertTrue(CameraOnCloud.tapText(shown, shown.getString(R.string.cloud_set_up_alert)));
        Intent alerts = shadowOf(shown).getNextStartedActivity();
        assertEquals(DeviceSettingAlertActivity.class.getName(), alerts.getComponent().getClassName());
        assertEquals("CAM1", alerts.getStringExtra("deviceId"));
    }
}
