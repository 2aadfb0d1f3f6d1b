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

/** A camera chosen for a paid order is attached to it, and its cloud recording is switched on. */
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

    @Test
    public void theChosenCameraIsAttachedAndRecords() throws Exception {
        String orderId = account.order("basic-30");
        cloud.payOrder(orderId);
        CloudStorageOrderBean.CloudStorageOrder order = new CloudStorageOrderBean.CloudStorageOrder();
        order._id = orderId;
        order.level = "2";
        order.limitDevices = "1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudAddDeviceActivity.class)
                .putExtra("CloudStorageOrder", order).putExtra("limitDevices", 1)
                .putStringArrayListExtra("devices", new ArrayList<>());
        CloudAddDeviceActivity activity = Robolectric.buildActivity(CloudAddDeviceActivity.class, intent).setup().get();
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.shows(activity, "CAM1")));

        assertTrue(CameraOnCloud.tapBeside(activity, "CAM1"));
        // the confirm button (no label) takes the chosen row once the selection is drawn
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.tapText(activity, "")));

        assertTrue(AppSession.waitFor(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Collections.singletonList("CAM1"), cloud.orderDevices(orderId));
        assertEquals("1", cloud.deviceInfo("CAM1", "cloudStorConfig").get("enable").getAsString());
    }
}
