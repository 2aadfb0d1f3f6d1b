package unnamed

/**
 * Pairing config of the camera set-up step (CameraSettingFragment): the animation name (assets
 * apng/<name>.png), the tip texts and the pictures per light type; 0 keeps the generic one.
 */
class CameraSet(
    val apngName: String,
    val tipOneRes: Int = 0,
    val tipThreeRes: Int = 0,
    val singleLightRes: Int = 0,
    val doubleLightRes: Int = 0,
    val defaultLightRes: Int = 0
)
