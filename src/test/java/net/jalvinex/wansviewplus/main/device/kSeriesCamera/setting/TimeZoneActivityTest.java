/*
 * Opens the time zone screen for CAM1 and waits for its list to pass 100 entries. Typing Tokyo
 * must narrow the list to one row, which is tapped and confirmed in a dialog. The test then waits
 * for the cloud's timeConfig tzName to become Asia/Tokyo and for the current-name label to show
 * it. It also checks that the Camera loaded before the screen opened carries the new zone.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CameraOwner;

/** The camera's time zone: picked from the start-up catalogue, sent to the camera and shown as current. */
@RunWith(RobolectricTestRunner.class)
public class TimeZoneActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    @Test
    public void aZoneFoundBySearchIsSentAndShownAsCurrent() throws Exception {
        owner.cloud().reportInfo("CAM1", "capability", CameraOnCloud.capability());
        Camera camera = CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeZoneActivity.class).putExtra("deviceId", "CAM1");
        TimeZoneActivity activity = Robolectric.buildActivity(TimeZoneActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_timezone);
        // More than 100 rows is taken as the sign that the full catalogue has been listed.
        assertTrue(AppSession.waitFor(() -> list.getAdapter().getItemCount() > 100));

        ((EditText) activity.findViewById(R.id.et_search)).setText("Tokyo");
        AppSession.waitFor(() -> true);
        assertEquals(1, list.getAdapter().getItemCount());
        // The RecyclerView is measured and laid out by hand at 1080 by 1920 so it creates its row
        // views. Without a layout pass, getChildAt(0) would have no child to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog's confirm button has the id btn_formatting, and clicking it starts the send.
        confirm.findViewById(R.id.btn_formatting).performClick();

        assertTrue(AppSession.waitFor(() -> {
            // sent stays null until the screen writes timeConfig, because this test never reports
            // one.
            JsonObject sent = owner.cloud().deviceInfo("CAM1", "timeConfig");
            return sent != null && "Asia/Tokyo".equals(sent.get("tzName").getAsString());
        }));
        assertTrue(AppSession.waitFor(() -> "Asia/Tokyo".equals(((TextView) activity.findViewById(R.id.tv_current_name)).getText().toString())));
        // camera is the reference loaded at the start, so the screen must update that object as
        // well as the cloud.
        assertEquals("Asia/Tokyo", camera.timeConfig.tzName);
    }
}
