package unnamed

/** Pairing config of the Wi-Fi set-up steps: the picture shown above the Wi-Fi form. */
class WifiSet(val imageResId: Int) {
    fun getIconRes() = imageResId
}
