package unnamed

/** Pairing config: the picture of the cable pairing failure screen. */
class CableFail(private val imageRes: Int) {
    fun getImageRes() = imageRes
}
