/*
 * Both tests open the temperature screen from the camera's settings in Celsius, with a high
 * threshold of 30, and change the unit through the unit dialog. The first test keeps Fahrenheit
 * and checks the converted thresholds on the cloud. The second switches back to Celsius and checks
 * that the cloud still holds the original values. clickText picks a dialog choice by its text.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.cloud.CameraOnCloud.json;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import net.jalvinex.wansviewplus.R;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CameraOwner;

/** Temperature alerts, opened from the camera's settings: a change of unit converts the thresholds and is sent on leaving. */
@RunWith(RobolectricTestRunner.class)
public class TemperatureDetectionActivityTest {

    @Rule
    public final CameraOwner owner = new CameraOwner();

    @Test
    public void fahrenheitChosenFromTheSettingsIsSentWithConvertedThresholds() throws Exception {
        TemperatureDetectionActivity activity = openInCelsius(5);
        // 5 is shown with the Celsius sign.
        assertEquals("5℃", ((TextView) activity.findViewById(R.id.tv_tem_low)).getText().toString());

        // The unit row's inner root_item takes the click and opens the unit dialog, which
        // getLatestDialog then returns.
        activity.findViewById(R.id.tvi_temperature_unit).findViewById(R.id.root_item).performClick();
        Dialog units = ShadowDialog.getLatestDialog();
        assertTrue(clickText(units.getWindow().getDecorView(), activity.getString(R.string.set_unit_fahrenheit)));
        // 5℃ becomes 5 × 9/5 + 32 = 41℉ on screen before anything is sent.
        assertEquals("41℉", ((TextView) activity.findViewById(R.id.tv_tem_low)).getText().toString());
        activity.getOnBackPressedDispatcher().onBackPressed();

        assertTrue(AppSession.waitFor(activity::isFinishing));
        JsonObject sent = owner.cloud().deviceInfo("CAM1", "temperatureConfig");
        // The unit goes out as "F" with both thresholds converted, and 30℃ becomes 30 × 9/5 + 32 =
        // 86.
        assertEquals("F", sent.get("unit").getAsString());
        assertEquals(41, sent.get("lowThreshold").getAsInt());
        assertEquals(86, sent.get("highThreshold").getAsInt());
    }

    @Test
    public void fahrenheitThenCelsiusAgainKeepsTheThresholdsAndSendsNothing() throws Exception {
        // 21℃ is 69.8℉; after going to Fahrenheit and back, the screen must still show 21 and 30.
        TemperatureDetectionActivity activity = openInCelsius(21);

        activity.findViewById(R.id.tvi_temperature_unit).findViewById(R.id.root_item).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.set_unit_fahrenheit)));
        // The dialog opens again, and getLatestDialog now returns this second one.
        activity.findViewById(R.id.tvi_temperature_unit).findViewById(R.id.root_item).performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.set_unit_celsius)));
        assertEquals("21℃", ((TextView) activity.findViewById(R.id.tv_tem_low)).getText().toString());
        assertEquals("30℃", ((TextView) activity.findViewById(R.id.tv_tem_high)).getText().toString());
        activity.getOnBackPressedDispatcher().onBackPressed();

        assertTrue(activity.isFinishing()); // closed at once: nothing differs, so nothing is saved
        JsonObject kept = owner.cloud().deviceInfo("CAM1", "temperatureConfig");
        assertEquals("C", kept.get("unit").getAsString());
        // The cloud still holds the unit and threshold that were reported.
        assertEquals(21, kept.get("lowThreshold").getAsInt());
    }

    /** Opens the screen from the settings of CAM1, whose alert is on in Celsius, from low to 30. */
    private TemperatureDetectionActivity openInCelsius(int low) throws Exception {
        // The capability reported is only temperatureRange "-10,50".
        JsonObject capability = new JsonObject();
        capability.addProperty("temperatureRange", "-10,50");
        owner.cloud().reportInfo("CAM1", "capability", capability);
        // The low threshold is spliced into the JSON text as a bare number.
        owner.cloud().reportInfo("CAM1", "temperatureConfig", json("{alarmSwitch:1,unit:'C',lowThreshold:" + low + ",highThreshold:30}"));
        CameraOnCloud.load("CAM1");
        // openFromSettings supplies the intent as the settings screen would, titled with
        // set_temperature_detection.
        return Robolectric.buildActivity(TemperatureDetectionActivity.class,
                CameraOnCloud.openFromSettings("CAM1", R.string.set_temperature_detection)).setup().get();
    }

    /**
     * Searches the view tree depth first and clicks the first TextView whose text equals the given
     * text; contentEquals compares characters, so styled text still matches.
     */
    private static boolean clickText(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // Returns what performClick returns, which is true only if a click listener ran; a
            // match without a listener gives false and the search goes on.
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                // Children are tried in order, and the search stops at the first click that is
                // handled.
                if (clickText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // No TextView under view both matched and handled the click.
        return false;
    }
}
