package unnamed

/**
 * Pairing config of the Bluetooth set-up step: the image name (assets apng/<name>.png; empty uses
 * the picture), title and tips; 0 keeps the generic text.
 */
class PairTipsInfo(
    private val imageName: String,
    private val titleResId: Int,
    private val tipsResId: Int,
    private val imageResId: Int = 0
) {
    fun imageName() = imageName
    fun titleResId() = titleResId
    fun tipsResId() = tipsResId
    fun imageResId() = imageResId
}
