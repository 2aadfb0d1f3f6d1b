/*
 * Serializable holder pairing a nullable BluetoothDevice with integer and string attributes that
 * default to zero, empty or null.
 */
package net.jalvinex.wansviewplus.main.device.add.bluetooth

import android.bluetooth.BluetoothDevice
import java.io.Serializable

class MyBluetoothDevice : Serializable {
    var device: BluetoothDevice? = null
    var encryptionType: Int = 0
    var version: Int = 0
    var wifiType: Int = 0
    var vendor: String = ""
    var prodName: String = ""
    var deviceId: String = ""

}
