package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import net.jalvinex.wansviewplus.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CameraOwner;

/** Maintenance: a confirmed restart is sent to the camera; a confirmed removal takes it off the account. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    @Test
    public void aConfirmedRestartIsSentAndARemovalLeavesTheAccountWithoutTheCamera() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability());
        CameraOnCloud.load("CAM1");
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
        assertTrue(AppSession.waitFor(() -> !owner.cloud().hasDevice("CAM1")));
    }
}
