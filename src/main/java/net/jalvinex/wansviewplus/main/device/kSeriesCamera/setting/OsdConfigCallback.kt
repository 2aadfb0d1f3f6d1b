/*
 * Handles the result of an OSD settings request: failure shows the message, and success copies
 * cloneCamera's osdConfig onto camera.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import unnamed.ApiCallback
import unnamed.ToastUtils

internal class OsdConfigCallback(private val activity: ImageAndAudioActivity) : ApiCallback<Any> {
    override fun onFail(code: Int, message: String) {
        activity.progressDialogManager.dismiss()
        ToastUtils.showMessage(message)
    }

    override fun onSuccess(data: Any?) {
        // Throws if camera or cloneCamera is null, which also skips the dismiss below.
        activity.camera!!.osdConfig = activity.cloneCamera!!.osdConfig
        activity.progressDialogManager.dismiss()
    }
}
