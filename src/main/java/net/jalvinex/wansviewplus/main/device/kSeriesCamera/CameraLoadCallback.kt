/*
 * Reacts to the result of a device-info request for the camera detail screen. Both outcomes stop
 * the animation on the given view. Success also reloads the camera from the application's device
 * cache, rebuilds the virtual camera and camera view, and posts the device id on the default
 * EventBus.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.view.View

import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.wansviewplus.main.application.MainApplication

import unnamed.ApiCallback
import unnamed.ValueHolder
import org.greenrobot.eventbus.EventBus

class CameraLoadCallback(
    private val view: View,
    private val activity: DeviceDetailNewActivity
) : ApiCallback<Any> {

    override fun onSuccess(res: Any?) {
        // A null result passes the cast, and applyDeviceInfo does not read its argument.
        val data = res as DevicesInfosBean?
        applyDeviceInfo(data)
    }

    override fun onFail(code: Int, error: String) {
        view.clearAnimation()
    }

    fun applyDeviceInfo(data: DevicesInfosBean?) {
        // Reloads the camera from the device cache and restarts the live view
        view.clearAnimation()
        activity.camera = MainApplication.getApplication().deviceCache[activity.deviceId]
        activity.initVirtualCamera()
        activity.initCameraView()
        // Live playback restarts only when currentMode is 0.
        if (activity.currentMode == 0) {
            activity.videoPlay()
        }
        EventBus.getDefault()
            .post(ValueHolder(activity.deviceId))
    }
}
