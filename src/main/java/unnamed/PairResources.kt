package unnamed

/**
 * Pairing config of the first soft-AP step (SoftApSetFragment): the animation name (assets
 * apng/<name>.png), title and tips; 0 keeps the generic text.
 */
class PairResources(private val apngName: String, private val titleRes: Int = 0, private val tipsRes: Int = 0) {
    fun apngName() = apngName
    fun titleRes() = titleRes
    fun tipsRes() = tipsRes
}
