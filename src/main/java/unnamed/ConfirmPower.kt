package unnamed

/**
 * Pairing config of the power confirm step (DeviceConfirmPowerFragment): the animation name
 * (assets apng/<name>.png), a picture, and a title and tips that replace the per-type texts when
 * the title is not 0.
 */
class ConfirmPower(
    val modelName: String,
    val confirmPower: Int = 0,
    val italicCame: Int = 0,
    val confirmPowerTips: Int = 0
)
