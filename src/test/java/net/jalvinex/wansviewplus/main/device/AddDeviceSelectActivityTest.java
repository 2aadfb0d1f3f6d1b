package net.jalvinex.wansviewplus.main.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity;
import net.jalvinex.wansviewplus.main.device.guideVideo.GuideVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.AppSession;

/**
 * The add button's screen: the device types listed by series; the one picked opens the pairing
 * wizard for it; the toolbar's search and the guide button open their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceSelectActivityTest {

    @Before
    public void startApp() {
        AppSession.startDeviceCore();
    }

    @Test
    public void pickedTypeOpensTheWizardForIt_searchAndGuideOpenTheirScreens() {
        AddDeviceSelectActivity activity = Robolectric.buildActivity(AddDeviceSelectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_devices);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // The first series' title, then its first type: the R6 battery camera.
        View first = list.getChildAt(1);
        assertEquals("R6", ((TextView) first.findViewById(R.id.tv_device_prod)).getText().toString());
        first.findViewById(R.id.card).performClick();
        Intent wizard = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddDeviceNavigationActivity.class.getName(), wizard.getComponent().getClassName());
        assertEquals(410, wizard.getIntExtra("deviceType", 0));

        activity.getToolbar().getSearchImage().performClick();
        assertEquals(SearchDeviceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.fab_guide).performClick();
        assertEquals(GuideVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
