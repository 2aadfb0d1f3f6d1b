package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import net.jalvinex.wansviewplus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/** Maintenance: a confirmed restart is sent to the camera; a confirmed removal takes it off the account. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceActivityTest {

    private CloudStandIn cloud;
    private CloudAccount account;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        account = new CloudAccount(cloud, "owner@example.test", "secret1");
        AppSession.signIn(account, "owner@example.test");
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void aConfirmedRestartIsSentAndARemovalLeavesTheAccountWithoutTheCamera() throws Exception {
        CameraOnCloud.pairAndLoad(cloud, account, "CAM1", CameraOnCloud.capability());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaintenanceActivity.class).putExtra("deviceId", "CAM1");
        MaintenanceActivity activity = Robolectric.buildActivity(MaintenanceActivity.class, intent).setup().get();

        activity.findViewById(R.id.item_restart).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();
        assertTrue(AppSession.waitFor(activity::isFinishing));
        assertEquals(activity.getString(R.string.set_restarting_camera), ShadowToast.getTextOfLatestToast());

        MaintenanceActivity again = Robolectric.buildActivity(MaintenanceActivity.class, intent).setup().get();
        again.findViewById(R.id.item_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();
        assertTrue(AppSession.waitFor(again::isFinishing));
        assertTrue(AppSession.waitFor(() -> !cloud.hasDevice("CAM1")));
    }
}
