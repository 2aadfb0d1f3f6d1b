/*
 * Checks that the older add flow's no-flash help screen fills its first-step text for device type
 * 15. The test starts the device core, builds the activity through its full lifecycle and reads
 * the step text. It fails if the format placeholder %1$s is still in that text.
 */
package net.jalvinex.wansviewplus.main.device.addDevice;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import net.jalvinex.wansviewplus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.AppSession;

/** The legacy add flow's help for a device whose light does not flash. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceNotFlashActivityTest {

    @Before
    public void startApp() {
        AppSession.startDeviceCore();
    }

    @Test
    public void aBatteryCamerasFirstStepShowsNoUnfilledPlaceholder() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddDeviceNotFlashActivity.class).putExtra("type", 15);
        AddDeviceNotFlashActivity activity = Robolectric.buildActivity(AddDeviceNotFlashActivity.class, intent).setup().get();

        String firstStep = ((TextView) activity.findViewById(R.id.first_step_text)).getText().toString();

        // The step text doubles as the failure message, so a failing run shows the text exactly as
        // it was rendered.
        assertFalse(firstStep, firstStep.contains("%1$s"));
    }
}
