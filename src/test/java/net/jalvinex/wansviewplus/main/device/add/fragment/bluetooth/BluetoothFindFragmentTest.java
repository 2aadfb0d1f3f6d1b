package net.jalvinex.wansviewplus.main.device.add.fragment.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.os.Looper;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.cloud.CameraOnCloud;
import standin.cloud.PairingWizard;

/**
 * The wizard's Bluetooth way, as the add screen opens it for the R6: its Bluetooth card, the power
 * and light checks, then the nearby search. With no camera found when the scan ends, the search
 * shows its fail state; retry scans again, and the other button goes back to the pairing ways.
 * (This build's brand lists found cameras only under the generic type names of
 * DeviceInfoDictionary.getAddProdName, which no type the add screen opens has: no camera is fed.)
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothFindFragmentTest {

    private PairingWizard wizard;

    @Before
    public void setUp() throws Exception {
        wizard = new PairingWizard("find@example.test");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        wizard.end();
    }

    @Test
    public void scanEndsWithNoCamera_searchShowsItsFailStateWithRetryAndTheOtherWays() throws Exception {
        AddDeviceNavigationActivity activity = PairingWizard.fromAddScreen("R6", R.string.add_bluetooth_connection);
        PairingWizard.powerAndLightChecked(activity);
        assertEquals(R.id.bluetoothFind, PairingWizard.step(activity));
        String searching = activity.getString(R.string.add_bluetooth_searching_devices);
        assertTrue(CameraOnCloud.shows(activity, searching));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertTrue(CameraOnCloud.shows(activity, activity.getString(R.string.add_bluetooth_not_find)));
        assertTrue(activity.findViewById(R.id.ll_fail_retry).isShown());
        activity.findViewById(R.id.btn_research).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CameraOnCloud.shows(activity, searching));
        activity.findViewById(R.id.btn_reconnect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.deviceModel, PairingWizard.step(activity));
    }
}
