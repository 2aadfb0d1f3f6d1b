package unnamed

/** Pairing config: the picture of the "device back online" screen (WifiOnlineSuccessFragment). */
class AddOnlineSuccess(private val imageRes: Int) {
    fun onlineSuccessImage() = imageRes
}
