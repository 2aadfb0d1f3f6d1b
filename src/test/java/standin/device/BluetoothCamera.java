package standin.device;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

import unnamed.ServiceUuids;

/**
 * Stand-in for the Bluetooth LE side of a camera waiting to be paired (its radio can't be had
 * here; Robolectric's Bluetooth plays the phone's). It advertises the pairing service with
 * "prodName;vendor;deviceId;wifiType;encryption;version" to the phone's LE scans, accepts the app's
 * GATT connection with its pairing service (a characteristic the app writes, one it notifies on),
 * and answers the app's frames as the camera does: each is acknowledged by a notification; the
 * Wi-Fi name (0x01) and the bind token (0x03) are gathered from their chunks, and on the finish
 * frame (0xEE) the camera joins the token's account over that Wi-Fi ({@link LocalDevice#joinWifi}).
 * It advertises plain frames (no encryption).
 */
public final class BluetoothCamera {

    /** The camera's radio address. */
    private static final String ADDRESS = "02:00:00:00:00:01";
    private static final UUID NOTIFICATIONS = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long INTERVAL_MS = 500;

    private final LocalDevice camera;
    private final String advertised;
    private final ByteArrayOutputStream ssid = new ByteArrayOutputStream();
    private final ByteArrayOutputStream token = new ByteArrayOutputStream();
    /** The counter of the last frame taken (the app sends a frame again when its answer is late). */
    private int lastFrame = -1;
    /** Whether it took its Wi-Fi settings and goes to join (it advertises no more). */
    private volatile boolean joining;

    public BluetoothCamera(LocalDevice camera, String deviceId, String prodName, String vendor) {
        this.camera = camera;
        this.advertised = prodName + ";" + vendor + ";" + deviceId + ";1;0;1";
    }

    /**
     * Advertises every half second, until it has its Wi-Fi settings: the phone's scans under way
     * hear it then. Returns false while the phone's Bluetooth is off (it hears nothing).
     */
    public boolean advertise() {
        BluetoothAdapter adapter = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter();
        if (!adapter.isEnabled()) {
            return false;
        }
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        byte[] data = advertised.getBytes(StandardCharsets.UTF_8);
        byte[] uuid = {(byte) 0xC1, (byte) 0xFA}; // the pairing service's 16-bit UUID, lowest byte first
        ByteArrayOutputStream ad = new ByteArrayOutputStream();
        ad.write(3);
        ad.write(0x03); // complete list of 16-bit service UUIDs
        ad.writeBytes(uuid);
        ad.write(3 + data.length);
        ad.write(0x16); // service data
        ad.writeBytes(uuid);
        ad.writeBytes(data);
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, ad.toByteArray()));
        ScanResult result = new ScanResult(device, record, -50, 0);
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        Handler air = new Handler(Looper.getMainLooper());
        air.post(new Runnable() {
            @Override
            public void run() {
                for (ScanCallback scan : scanner.getScanCallbacks()) {
                    scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
                if (!joining) {
                    air.postDelayed(this, INTERVAL_MS);
                }
            }
        });
        return true;
    }

    /** The app connects: the link comes up a moment later, with the camera's pairing service to discover. */
    private void accept(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(ServiceUuids.getPrimaryUuid(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(ServiceUuids.getTertiaryUuid(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(NOTIFICATIONS, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(new BluetoothGattCharacteristic(ServiceUuids.getSecondaryUuid(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                app.onConnectionStateChange(g, status, state);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic written, int status) {
                app.onCharacteristicWrite(g, written, status);
                byte[] frame = written.getValue().clone();
                new Handler(Looper.getMainLooper()).post(() -> app.onCharacteristicChanged(g, notify, take(frame)));
            }
        });
        new Handler(Looper.getMainLooper()).post(() -> shadowOf(gatt.getDevice())
                .simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
    }

    /** Takes a frame of the app's and returns its acknowledgement: its counter and command, status 0 (done). */
    private byte[] take(byte[] frame) {
        int command = frame[3] & 0xFF;
        if (frame[1] != lastFrame) {
            lastFrame = frame[1];
            if (command == 0x01) {
                ssid.write(frame, 6, frame.length - 6);
            } else if (command == 0x03) {
                token.write(frame, 4, frame.length - 4);
            } else if (command == 0xEE) {
                joining = true;
                String network = ssid.toString(StandardCharsets.UTF_8);
                String bindToken = token.toString(StandardCharsets.UTF_8);
                new Thread(() -> camera.joinWifi(network, bindToken), "bluetooth-camera").start();
            }
        }
        return new byte[] {0, frame[1], 0, frame[3], 0};
    }
}
