/*
 * Handles the result of a night vision request: failure shows the message, and success copies
 * cloneCamera's nightVisionConfig onto camera.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import unnamed.ApiCallback
import unnamed.ToastUtils

internal class NightVisionCallback(private val activity: ImageAndAudioActivity) : ApiCallback<Any> {
    override fun onFail(code: Int, message: String) {
        activity.progressDialogManager.dismiss()
        ToastUtils.showMessage(message)
    }

    override fun onSuccess(data: Any?) {
        // If camera or cloneCamera is null, this throws and the dismiss below is not reached.
        activity.camera!!.nightVisionConfig = activity.cloneCamera!!.nightVisionConfig
        activity.progressDialogManager.dismiss()
    }
}
