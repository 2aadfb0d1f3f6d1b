package unnamed

import net.jalvinex.wansviewplus.main.device.add.bluetooth.MyBluetoothDevice

/** The state of the Bluetooth link to a device being paired (BleConnectionManager). */
sealed class DeviceState {
    object Connecting : DeviceState()

    /** The link is up and the device answered with its identity. */
    class Connected(val device: MyBluetoothDevice) : DeviceState()

    object Failed : DeviceState()

    /** The link was closed on request. */
    object Stopped : DeviceState()
}
