package unnamed

/** Pairing config: the picture of the pairing success screens. */
class NetworkPreference(private val imageRes: Int) {
    fun successImage() = imageRes
}
