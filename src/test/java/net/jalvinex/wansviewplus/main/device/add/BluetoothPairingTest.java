package net.jalvinex.wansviewplus.main.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.AddDeviceSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.PairingWizard;
import standin.device.BluetoothCamera;
import standin.device.LocalDevice;
import unnamed.BleConnectionManager;
import unnamed.BluetoothCmdSender;

/**
 * Bluetooth pairing: the add screen's nearby scan finds the camera advertising the pairing
 * service; picked, the app connects to it and opens the wizard for its type; the Wi-Fi settings and
 * the bind token go over to it frame by frame, and once the camera joined the account the wizard
 * ends on pair success. Robolectric's Bluetooth plays the radio; the camera's side of the link is
 * its stand-in (its advertisement, GATT service and acknowledgements).
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPairingTest {

    private PairingWizard wizard;
    private LocalDevice camera;

    @Before
    public void setUp() throws Exception {
        wizard = new PairingWizard("ble@example.test");
        camera = new LocalDevice(wizard.cloud.apiUrl(), "WVCBLE001", 2, "R6", "GLY");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
        PairingWizard.phoneOnWifi("HomeWifi");
    }

    @After
    public void tearDown() {
        BleConnectionManager.INSTANCE.stopServing();
        // The sender counts the finishing acknowledgement after the session reset it; a fresh
        // process starts the next session's frames from the first.
        BluetoothCmdSender.INSTANCE.reset();
        wizard.end();
    }

    @Test
    public void pickedNearbyCameraTakesWifiAndTokenOverBluetooth_wizardEndsOnPairSuccess() throws Exception {
        AddDeviceSelectActivity select = Robolectric.buildActivity(AddDeviceSelectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        new BluetoothCamera(camera, "WVCBLE001", "R6", "GLY").advertise();
        RecyclerView nearby = select.findViewById(R.id.rv_scan_recycler);
        assertTrue(PairingWizard.within80s(() -> {
            nearby.measure(0, 0);
            nearby.layout(0, 0, 1080, 1920);
            return nearby.getChildCount() == 1;
        }));
        nearby.getChildAt(0).findViewById(R.id.btn_pair).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(select).getNextStartedActivity();
        assertEquals("WVCBLE001", intent.getStringExtra("deviceId"));
        assertEquals(410, intent.getIntExtra("deviceType", 0));

        AddDeviceNavigationActivity activity = Robolectric.buildActivity(AddDeviceNavigationActivity.class, intent).setup().get();
        assertEquals(R.id.wifiSet, PairingWizard.step(activity));
        ((EditText) activity.findViewById(R.id.et_password)).setText("pw123456");
        activity.findViewById(R.id.btn_join).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_ok).performClick();

        assertTrue(PairingWizard.reaches(activity, R.id.pairSuccess));
        assertEquals("HomeWifi", camera.lastSsid());
        assertEquals("WVCBLE001", wizard.bound(0));
    }
}
