package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.addDevice.AddDeviceNotFlashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.cloud.AppSession;

/** The gateway's power screen: its "no flashing" text opens the help for a gateway whose light does not flash. */
@RunWith(RobolectricTestRunner.class)
public class AddGPowerGatewayActivityTest {

    @Before
    public void startApp() {
        AppSession.startDeviceCore();
    }

    @Test
    public void noFlashingOpensTheGatewaysNotFlashingHelp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGPowerGatewayActivity.class)
                .putExtra("deviceId", "GW1").putExtra("isBind", true);
        AddGPowerGatewayActivity activity = Robolectric.buildActivity(AddGPowerGatewayActivity.class, intent).setup().get();

        // What the binding's listener hands a tap to (its debounce is shared by every bound view in the JVM)
        activity.onViewClicked(activity.findViewById(R.id.tv_no_flashing));

        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddDeviceNotFlashActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(14, help.getIntExtra("type", 0));
    }
}
