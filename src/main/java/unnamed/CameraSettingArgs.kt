package unnamed

import net.jalvinex.wansviewplus.support.core.device.Camera

/** A child device as the settings list shows it: its id, its name and whether it is online. */
class CameraSettingArgs(camera: Camera) {
    val deviceId: String = camera.deviceId
    val aliasName: String = camera.aliasName ?: camera.deviceId
    val isOnline: Boolean = camera.isOnline
}
