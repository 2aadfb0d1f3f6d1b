package unnamed

import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera

/** Brings a camera's list status up to date when the app returns to the foreground. */
object DeviceStatusManager {
    /** Links a camera that is kept linked; a linked one just reports connected again. */
    @JvmStatic
    fun refreshStatus(camera: Camera) {
        if (!LinkManager.isSeparateLink(camera)) {
            MainApplication.getApplication().cameraChannelHelper.initLink(camera.deviceId, false, false, null)
        }
    }
}
