/*
 * Handles the reply to a request that switches hibernation off. Both outcomes dismiss the "Wait"
 * progress dialog. Only success marks the activity's camera as hibernation disabled and posts a
 * DeviceChangeEvent with the device id and the value 1.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import unnamed.ApiCallback
import unnamed.DeviceChangeEvent
import org.greenrobot.eventbus.EventBus

class HibernateDisableCallback(
    private val activity: DeviceDetailNewActivity
) : ApiCallback<Any> {

    override fun onSuccess(res: Any?) {
        activity.progressDialogManager.dismissDialog(
            "Wait",
            0
        )
        // A null camera or hibernateConfig makes this assignment do nothing, and the event below
        // is still posted.
        activity.camera?.hibernateConfig?.enable=0
        // Woken, a camera that was switched off is online again, as the camera on/off screen sets it.
        if (activity.camera?.isOff == true) activity.camera?.onlineStatus = 2
        EventBus.getDefault().post(
            DeviceChangeEvent(
                activity.deviceId,
                1
            )
        )
    }

    override fun onFail(code: Int, error: String) {
        activity.progressDialogManager.dismissDialog(
            "Wait",
            0
        )
    }
}
