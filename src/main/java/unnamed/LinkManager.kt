package unnamed

import android.text.TextUtils
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera

/**
 * Links opened on demand, on top of CameraChannelHelper's links. A single battery camera sleeps
 * between uses: it is woken before it is connected.
 */
object LinkManager {
    @JvmField
    val instance: LinkManager = this

    private val helper: CameraChannelHelper
        get() = MainApplication.getApplication().cameraChannelHelper

    /**
     * Whether the camera's link is kept apart from the list: CameraChannelHelper then leaves its
     * list status alone, and only such a link is closed by restart. No listed camera's is: the
     * rows, the quad slot and the replay button wait for the status the link gives, a battery
     * camera's too (the helper also shows its sleep, status 8).
     */
    @JvmStatic
    fun isSeparateLink(camera: Camera?): Boolean = false

    /** Whether a setting must go over a link that is opened first (the camera may be asleep). */
    @JvmStatic
    fun isLinkRequired(camera: Camera?): Boolean =
        camera != null && camera.isBatteryCamera && camera.isSingleCamera

    @JvmStatic
    fun needsLink(camera: Camera?): Boolean = isLinkRequired(camera)

    @JvmStatic
    fun isLinkAvailable(camera: Camera?): Boolean = isLinkRequired(camera)

    /** Battery cameras with WebRTC are woken with the offer itself (keep-alive wakeup-rtc). */
    @JvmStatic
    fun supportsWakeupRtc(camera: Camera?): Boolean =
        camera != null && camera.isBatteryCamera && camera.isSupportWebRTC && !TextUtils.isEmpty(camera.appKeepAliveUrl)

    /**
     * Connects the device, waking it first when wake is set (the default where a link is
     * required); the callback hears the result.
     */
    @JvmStatic
    @JvmOverloads
    fun connect(deviceId: String, callback: LinkInfo.MessageCallback?, wake: Boolean = isLinkRequired(cached(deviceId))) {
        helper.connectInternal(deviceId, wake, callback)
    }

    @JvmStatic
    @JvmOverloads
    fun connect(camera: Camera, wake: Boolean = isLinkRequired(camera)) {
        connect(camera.deviceId, null, wake)
    }

    @JvmStatic
    fun connectDevice(deviceId: String, callback: LinkInfo.MessageCallback?) = connect(deviceId, callback)

    @JvmStatic
    fun connectLink(deviceId: String, callback: LinkInfo.MessageCallback?) = connect(deviceId, callback)

    @JvmStatic
    fun openLink(deviceId: String, callback: LinkInfo.MessageCallback?) = connect(deviceId, callback)

    @JvmStatic
    fun wakeAndConnect(deviceId: String, callback: LinkInfo.MessageCallback?, wake: Boolean) =
        connect(deviceId, callback, wake)

    /** Wakes the camera and links it; the link's events tell when it is up. */
    @JvmStatic
    fun wakeUp(camera: Camera) {
        helper.openDevice(camera.deviceId, true)
    }

    @JvmStatic
    fun startBatteryLink(camera: Camera) = wakeUp(camera)

    /** Drops the link and opens it again. */
    @JvmStatic
    fun reconnect(camera: Camera) {
        helper.closeLinkOnly(camera.deviceId, true, true)
        connect(camera)
    }

    @JvmStatic
    fun disconnect(deviceId: String) {
        helper.closeLinkOnly(deviceId, true)
    }

    @JvmStatic
    fun closeLink(deviceId: String) = disconnect(deviceId)

    @JvmStatic
    fun releaseLink(deviceId: String) = disconnect(deviceId)

    private fun cached(deviceId: String): Camera? = MainApplication.getApplication().deviceCache[deviceId]
}
