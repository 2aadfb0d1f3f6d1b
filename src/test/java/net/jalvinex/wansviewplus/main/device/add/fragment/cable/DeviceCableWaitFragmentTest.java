package net.jalvinex.wansviewplus.main.device.add.fragment.cable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.cloud.PairingWizard;

/**
 * Wired pairing in the wizard: the camera on the cable is found on the LAN, the user picks it, it
 * takes the account's bind token and the wizard ends on pair success.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCableWaitFragmentTest {

    private PairingWizard wizard;
    private AddDeviceNavigationActivity activity;

    @Before
    public void setUp() throws Exception {
        wizard = new PairingWizard("cable@example.test");
        wizard.camera("WVCLAN001", 2, "K9", "WVC");
    }

    @After
    public void tearDown() {
        wizard.end();
    }

    /** The add screen's Q3S on its cable way, past the light check: returns the found camera's select button. */
    private View searchFindsTheCamera() throws InterruptedException {
        activity = PairingWizard.fromAddScreen("Q3S", R.string.add_cable_connection);
        ((CheckBox) activity.findViewById(R.id.cb_check)).setChecked(true);
        activity.findViewById(R.id.btn_next).performClick();
        // Runs the navigation queued by the click, so the list view exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_device_list);
        // Measure and layout are forced on each poll because the RecyclerView only turns adapter
        // items into child views during layout; getChildCount counts those rows.
        assertTrue(PairingWizard.within80s(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0;
        }));
        // The button is returned without being clicked, so the unplug test can stop the camera
        // between the search and the selection.
        return list.getChildAt(0).findViewById(R.id.btn_select);
    }

    @Test
    public void foundCameraTakesTheToken_wizardEndsOnPairSuccess() throws Exception {
        searchFindsTheCamera().performClick();

        assertTrue(PairingWizard.reaches(activity, R.id.pairSuccess));
        assertEquals("WVCLAN001", wizard.bound(0));
    }

    @Test
    public void cameraUnpluggedAfterTheSearch_waitEndsOnCableFail() throws Exception {
        View select = searchFindsTheCamera();
        // Stopping the camera here leaves its row listed while nothing can take the token anymore.
        wizard.camera.stop();
        select.performClick();
        assertTrue(PairingWizard.reaches(activity, R.id.cableWait));

        // 125 s of looper time lets the wait's timers run out without real time passing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));

        assertEquals(R.id.cableFail, PairingWizard.step(activity));
        // An empty conDevices array shows that nothing was bound to the account.
        assertEquals(0, wizard.account.deviceList().getAsJsonArray("conDevices").size());
    }
}
