/*
 * Tests the on-screen date style. The capability offers yyyy-MM-dd and MM/dd/yyyy, and the camera
 * reports yyyy-MM-dd. Today's date in MM/dd/yyyy must be absent until the option beside that label
 * is tapped, and it must then show in the preview. After a back press the cloud must hold
 * MM/dd/yyyy, and a reopened screen must preview it.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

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
/** The on-screen time format: the style chosen is sent on leaving and shown in the preview when the screen opens again. */
@RunWith(RobolectricTestRunner.class)
public class TimeFormatActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    private TimeFormatActivity open() throws Exception {
        CameraOnCloud.load("CAM1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeFormatActivity.class).putExtra("deviceId", "CAM1");
        TimeFormatActivity activity = Robolectric.buildActivity(TimeFormatActivity.class, intent).setup().get();
        // Waits until the MM/dd/yyyy label is on screen, so callers get a screen whose style list
        // is loaded. The wait's result is not asserted here.
        AppSession.waitFor(() -> CameraOnCloud.shows(activity, "MM/dd/yyyy"));
        return activity;
    }

    @Test
    public void theChosenStyleIsSentAndPreviewedWhenReadBack() throws Exception {
        JsonObject capability = CameraOnCloud.capability();
        capability.addProperty("osdDatetimeStyles", "yyyy-MM-dd,MM/dd/yyyy");
        owner.cloud().reportInfo("CAM1", "capability", capability);
        owner.cloud().reportInfo("CAM1", "osdConfig", json("{datetimeStyle:'yyyy-MM-dd'}"));
        TimeFormatActivity activity = open();
        // This is the preview text expected for the new style, built from the host's current date.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        assertTrue(!CameraOnCloud.shows(activity, today));

        // The tap is asserted so that a missing option fails here and not at the later preview
        // check.
        assertTrue(CameraOnCloud.tapBeside(activity, "MM/dd/yyyy"));
        AppSession.waitFor(() -> CameraOnCloud.shows(activity, today));
        activity.getOnBackPressedDispatcher().onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        assertEquals("MM/dd/yyyy", owner.cloud().deviceInfo("CAM1", "osdConfig").get("datetimeStyle").getAsString());
        TimeFormatActivity again = open();
        assertTrue(CameraOnCloud.shows(again, today));
    }
}
