package net.jalvinex.wansviewplus.main.device.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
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
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import standin.cloud.PairingWizard;
import standin.device.LocalDevice;
import unnamed.BleConnectionManager;
import unnamed.BluetoothCmdSender;
import unnamed.ServiceUuids;

/**
 * Bluetooth pairing: the add screen's nearby scan finds the camera advertising the pairing
 * service; picked, the app connects to it and opens the wizard for its type; the Wi-Fi settings and
 * the bind token go over to it frame by frame, and once the camera joined the account the wizard
 * ends on pair success. Robolectric's Bluetooth plays the
 * radio; the test plays the camera's side of the link (its GATT service and acknowledgements).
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

    /** The camera's advertisement: the pairing service, with "prodName;vendor;deviceId;wifiType;encryption;version". */
    private static ScanResult advertisement(BluetoothDevice device) {
        byte[] data = "R6;GLY;WVCBLE001;1;0;1".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream ad = new ByteArrayOutputStream();
        ad.writeBytes(new byte[]{3, 0x03, (byte) 0xC1, (byte) 0xFA});
        ad.writeBytes(new byte[]{(byte) (3 + data.length), 0x16, (byte) 0xC1, (byte) 0xFA});
        ad.writeBytes(data);
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, ad.toByteArray()));
        return new ScanResult(device, record, -50, 0);
    }

    /** The camera's GATT side: its pairing service, and the link coming up. */
    private static BluetoothGatt cameraAccepts(BluetoothDevice device) {
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(ServiceUuids.getPrimaryUuid(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(ServiceUuids.getTertiaryUuid(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(new BluetoothGattCharacteristic(ServiceUuids.getSecondaryUuid(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        return gatt;
    }

    @Test
    public void pickedNearbyCameraTakesWifiAndTokenOverBluetooth_wizardEndsOnPairSuccess() throws Exception {
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        AddDeviceSelectActivity select = Robolectric.buildActivity(AddDeviceSelectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement(device));
        }
        RecyclerView nearby = select.findViewById(R.id.rv_scan_recycler);
        assertTrue(PairingWizard.within80s(() -> {
            nearby.measure(0, 0);
            nearby.layout(0, 0, 1080, 1920);
            return nearby.getChildCount() == 1;
        }));
        nearby.getChildAt(0).findViewById(R.id.btn_pair).performClick();
        BluetoothGatt gatt = cameraAccepts(device);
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

        // The camera acknowledges every frame, and joins the account with the token it was sent.
        ByteArrayOutputStream ssid = new ByteArrayOutputStream();
        ByteArrayOutputStream token = new ByteArrayOutputStream();
        int[] last = {-1};
        assertTrue(PairingWizard.within80s(() -> {
            byte[] frame = shadowOf(gatt).getLatestWrittenBytes();
            if (frame != null && frame.length > 3 && frame[1] != last[0]) { // not the notifications' two-byte switch
                last[0] = frame[1];
                if (frame[3] == 1) { // the Wi-Fi name, behind a 6-byte header
                    ssid.write(frame, 6, frame.length - 6);
                }
                if (frame[3] == 3) { // the token, in plain chunks behind a 4-byte header
                    token.write(frame, 4, frame.length - 4);
                }
                if ((frame[3] & 0xFF) == 0xEE) {
                    camera.bindWith(token.toString(StandardCharsets.UTF_8));
                }
                shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt,
                        gatt.getService(ServiceUuids.getPrimaryUuid()).getCharacteristic(ServiceUuids.getTertiaryUuid()),
                        new byte[]{0, frame[1], 0, frame[3], 0});
            }
            return PairingWizard.step(activity) == R.id.pairSuccess;
        }));
        assertEquals("HomeWifi", ssid.toString(StandardCharsets.UTF_8));
        assertEquals("WVCBLE001", wizard.bound(0));
    }
}
