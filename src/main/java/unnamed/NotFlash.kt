package unnamed

/** Pairing config of the "light not flashing" step: the picture, per kind of pairing. */
class NotFlash(
    private val defaultImage: Int,
    private val kitPairImage: Int = 0,
    private val childPairImage: Int = 0
) {
    fun defaultImage() = defaultImage
    fun kitPairImage() = kitPairImage
    fun childPairImage() = childPairImage
}
