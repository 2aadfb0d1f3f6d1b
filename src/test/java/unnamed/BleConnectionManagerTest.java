package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import net.jalvinex.wansviewplus.main.device.add.bluetooth.MyBluetoothDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Bluetooth pairing: the app connects to the camera's GATT service, then hands it the Wi-Fi
 * settings frame by frame; the camera acknowledges each frame, and its acknowledgement of the
 * closing frame ends the session. Robolectric's Bluetooth plays the link; the test plays the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class BleConnectionManagerTest {

    @Test
    public void wifiSettingsGoOutFrameByFrame_finishAckEndsTheSession() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothManager manager = app.getSystemService(BluetoothManager.class);
        shadowOf(manager.getAdapter()).setEnabled(true);
        BluetoothDevice device = manager.getAdapter().getRemoteDevice("00:11:22:33:44:55");
        MyBluetoothDevice camera = new MyBluetoothDevice();
        camera.setDevice(device);
        camera.setDeviceId("BLE1");
        List<String> events = new ArrayList<>();
        BleConnectionManager.INSTANCE.setConnectListener(new BleConnectionManager.ConnectListener() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onStopped() {
                events.add("stopped");
            }

            @Override
            public void onConnecting() {
                events.add("failed");
            }

            @Override
            public void onDeviceReady(MyBluetoothDevice ready) {
                events.add("ready " + ready.getDeviceId());
            }
        });

        BleConnectionManager.INSTANCE.connect(app, camera);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(ServiceUuids.getPrimaryUuid(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(ServiceUuids.getSecondaryUuid(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(ServiceUuids.getTertiaryUuid(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("ready BLE1"), events);

        BleConnectionManager.INSTANCE.sendCommand("HomeWifi", "pw123456", "TOKEN1", "en", "US", 0, "BLE1");
        BluetoothGattCallback link = shadowOf(gatt).getGattCallback();
        List<byte[]> frames = new ArrayList<>();
        int lastCounter = -1;
        for (int i = 0; i < 100 && !events.contains("stopped"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            byte[] frame = shadowOf(gatt).getLatestWrittenBytes();
            if (frame == null || frame[1] == lastCounter) {
                continue;
            }
            lastCounter = frame[1];
            frames.add(frame);
            link.onCharacteristicChanged(gatt, notify, new byte[]{0, frame[1], 0, frame[3], 0});
        }

        List<Integer> commands = new ArrayList<>();
        for (byte[] frame : frames) {
            commands.add(frame[3] & 0xFF);
        }
        // A heartbeat ping, then SSID, password, token, language, country, and the closing frame.
        assertEquals(Arrays.asList(0x11, 1, 2, 3, 4, 5, 0xEE), commands);
        byte[] ssid = frames.get(1);
        assertEquals("HomeWifi", new String(ssid, 6, ssid.length - 6, StandardCharsets.UTF_8));
        assertTrue(events.contains("stopped"));
        assertEquals(DeviceState.Stopped.INSTANCE, BleConnectionManager.INSTANCE.getDeviceState().getValue());
    }
}
