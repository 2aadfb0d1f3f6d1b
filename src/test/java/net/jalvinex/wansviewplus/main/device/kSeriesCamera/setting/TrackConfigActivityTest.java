/*
 * The capability lists humanoid and pet targets, and trackConfig starts off with no targets. The
 * test switches on auto tracking, the only-events row and the human row, then leaves. The cloud
 * must then hold exactly toggle on and targets ['humanoid'], with the other fields unchanged. A
 * reopened screen must show tracking and human on and pet off.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import android.view.View;

import static standin.cloud.CameraOnCloud.json;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Checkable;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.jalvinex.wansviewplus.R;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CameraOwner;
/** Auto tracking: tracking switched on for people only is sent on leaving and read back. */
@RunWith(RobolectricTestRunner.class)
public class TrackConfigActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    private TrackConfigActivity open() throws Exception {
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackConfigActivity.class).putExtra("deviceId", "CAM1");
        return Robolectric.buildActivity(TrackConfigActivity.class, intent).setup().get();
    }

    /**
     * Each setting row holds its switch under sc_item_status, and the row id picks which row's
     * switch is returned.
     */
    private static View switchOf(TrackConfigActivity activity, int item) {
        return activity.findViewById(item).findViewById(R.id.sc_item_status);
    }

    /**
     * Marks the view pressed before the click, as a real touch would.
     */
    private static void tap(View view) {
        view.setPressed(true);
        view.performClick();
    }

    @Test
    public void trackingPeopleOnlyIsSentAndReadBack() throws Exception {
        JsonObject capability = CameraOnCloud.capability();
        capability.addProperty("autoTrackTargets", "humanoid,pet");
        owner.cloud().reportInfo("CAM1", "capability", capability);
        owner.cloud().reportInfo("CAM1", "trackConfig", json("{toggle:'off',stopPosType:1,targets:[],linkageMultiLens:'0'}"));
        TrackConfigActivity activity = open();

        tap(switchOf(activity, R.id.svi_track_auto));
        // The expected config at the end has no field for this row, so its effect is not part of
        // that comparison.
        tap(switchOf(activity, R.id.svi_only_events));
        tap(switchOf(activity, R.id.svi_human));
        activity.onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        // The whole object is compared, so any extra or changed field, such as a pet target, fails
        // the test.
        assertEquals(json("{toggle:'on',stopPosType:1,targets:['humanoid'],linkageMultiLens:'0'}"), owner.cloud().deviceInfo("CAM1", "trackConfig"));
        TrackConfigActivity again = open();
        assertTrue(((Checkable) switchOf(again, R.id.svi_track_auto)).isChecked());
        assertTrue(((Checkable) switchOf(again, R.id.svi_human)).isChecked());
        assertTrue(!((Checkable) switchOf(again, R.id.svi_pet)).isChecked());
    }
}
