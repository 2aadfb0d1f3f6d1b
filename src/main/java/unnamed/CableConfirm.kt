package unnamed

/**
 * Pairing config of the cable confirm step: the animation name (assets apng/<name>.png) and the
 * tip texts; a resource id of 0 keeps the generic text or picture.
 */
class CableConfirm(
    private val apngName: String,
    private val connectedTipsRes: Int = 0,
    private val flashTipsRes: Int = 0,
    private val singleLightImageRes: Int = 0,
    private val doubleLightImageRes: Int = 0,
    private val defaultImageRes: Int = 0
) {
    fun apngName() = apngName
    fun connectedTipsRes() = connectedTipsRes
    fun flashTipsRes() = flashTipsRes
    fun singleLightImageRes() = singleLightImageRes
    fun doubleLightImageRes() = doubleLightImageRes
    fun defaultImageRes() = defaultImageRes
}
