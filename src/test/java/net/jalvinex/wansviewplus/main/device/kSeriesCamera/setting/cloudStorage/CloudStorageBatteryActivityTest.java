package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cloudStorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.cloud.CameraOnCloud.json;

import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/** A battery camera's cloud recording (its motion-triggered clips), sent to the camera over its link when the user leaves. */
@RunWith(RobolectricTestRunner.class)
public class CloudStorageBatteryActivityTest {

    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = CameraOnCloud.ownerWithCamera();
        cloud.reportInfo("CAM1", "capability", CameraOnCloud.capability("battery"));
        cloud.reportInfo("CAM1", "actionDetectConfig",
                json("{enable:'1',susceptiveness:3,clipLength:30,retriggerTime:60,policies:[{no:'1',enable:'1',weekDays:[1,2,3,4,5,6,7]}]}"));
        CameraOnCloud.load("CAM1");
        MainApplication.getApplication().getCameraChannelHelper().registerCallback(); // as the home screen does
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void switchingRecordingOffIsSentOverTheLinkOnLeaving() throws Exception {
        CloudStorageOrderBean.CloudStorageOrder order = new CloudStorageOrderBean.CloudStorageOrder();
        order._id = "O1";
        order.validTsEnd = 2_000_000_000_000L;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudStorageBatteryActivity.class)
                .putExtra("deviceId", "CAM1").putExtra("CloudStorageOrder", order);
        CloudStorageBatteryActivity activity = Robolectric.buildActivity(CloudStorageBatteryActivity.class, intent).setup().get();
        SwitchCompat storage = activity.findViewById(R.id.item_storage_switch);
        assertTrue(storage.isChecked());

        storage.setChecked(false);
        activity.onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        assertEquals(CloudStorageBatteryActivity.RESULT_UPDATE, shadowOf(activity).getResultCode());
        assertEquals("0", cloud.deviceInfo("CAM1", "actionDetectConfig").get("enable").getAsString());
        assertEquals(2_000_000_000L, cloud.deviceInfo("CAM1", "actionDetectConfig").get("expireAt").getAsLong());
    }
}
