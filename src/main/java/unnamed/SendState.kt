package unnamed

/** Where sending the Wi-Fi settings over Bluetooth stands (BleConnectionManager). */
enum class SendState {
    Idle,
    Success,
    Failed
}
