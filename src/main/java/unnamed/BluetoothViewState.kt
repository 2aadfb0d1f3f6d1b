package unnamed

import net.jalvinex.wansviewplus.main.device.add.bluetooth.MyBluetoothDevice

/** What the nearby-device Bluetooth scan (BluetoothScanModel) shows. */
sealed class BluetoothViewState {
    object Scanning : BluetoothViewState()

    object ScanEnd : BluetoothViewState()

    /** The devices found so far, by Bluetooth address. */
    class SearchSuccess(val devices: Map<String, MyBluetoothDevice>) : BluetoothViewState()

    object NotFound : BluetoothViewState()

    object Error : BluetoothViewState()

    object BluetoothDisabled : BluetoothViewState()

    object LocationDisabled : BluetoothViewState()
}
