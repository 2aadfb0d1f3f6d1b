/*
 * Handles the result of an indicator light request: failure shows the message, and success copies
 * the enable flag from cloneCamera onto camera.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import unnamed.ApiCallback
import unnamed.ToastUtils

internal class IndicatorLightCallback(private val activity: ImageAndAudioActivity) : ApiCallback<Any> {
    override fun onFail(code: Int, message: String) {
        activity.progressDialogManager.dismiss()
        ToastUtils.showMessage(message)
    }

    override fun onSuccess(data: Any?) {
        activity.progressDialogManager.dismiss()
        // Only enable is copied, and any other indicatorLightConfig fields on camera keep their
        // values.
        activity.camera!!.indicatorLightConfig.enable =
            activity.cloneCamera!!.indicatorLightConfig.enable
    }
}
