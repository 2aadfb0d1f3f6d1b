package unnamed

/** Pairing config of the cable waiting step: animation name (assets apng/<name>.png) or picture. */
class CableWait(private val animName: String, private val imageRes: Int = 0) {
    fun getAnimName() = animName
    fun getImageRes() = imageRes
}
