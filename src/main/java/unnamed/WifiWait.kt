package unnamed

/** Pairing config of the waiting step: the animation name (assets apng/<name>.png) or picture. */
class WifiWait(private val apngName: String, private val imageRes: Int = 0) {
    fun apngName() = apngName
    fun imageRes() = imageRes
}
