package net.jalvinex.wansviewplus.main.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import net.jalvinex.wansviewplus.R;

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

import unnamed.CloudDisableTipDialog;

/** A camera joins one of the account's plans with room left, and its cloud recording is switched on. */
@RunWith(RobolectricTestRunner.class)
public class CloudSimpleAddActivityTest {

    private CloudStandIn cloud;
    private CloudAccount account;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        account = new CloudAccount(cloud, "join@example.test", "secret1");
        AppSession.signIn(account, "join@example.test");
        CameraOnCloud.pairAndLoad(cloud, account, "CAM1", null);
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void theCameraJoinsThePlanAndRecordsToTheCloud() throws Exception {
        String orderId = account.order("basic-30");
        cloud.payOrder(orderId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudSimpleAddActivity.class).putExtra("deviceId", "CAM1");
        CloudSimpleAddActivity activity = Robolectric.buildActivity(CloudSimpleAddActivity.class, intent).setup().get();
        RecyclerView plans = activity.findViewById(R.id.rv_recycler);
        assertTrue(AppSession.waitFor(() -> plans.getChildCount() == 1));

        plans.getChildAt(0).findViewById(R.id.btn_join).performClick();

        assertTrue(AppSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CloudDisableTipDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(Collections.singletonList("CAM1"), cloud.orderDevices(orderId));
        assertEquals("1", cloud.deviceInfo("CAM1", "cloudStorConfig").get("enable").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_i_know).performClick();
        assertTrue(activity.isFinishing());
    }
}
