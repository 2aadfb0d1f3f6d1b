/*
 * Handles the result of an audio settings request: failure shows the message, and success copies
 * cloneCamera's audioConfig onto camera.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import unnamed.ApiCallback
import unnamed.ToastUtils

internal class AudioConfigCallback(private val activity: ImageAndAudioActivity) : ApiCallback<Any> {
    override fun onFail(code: Int, message: String) {
        ToastUtils.showToast(message)
        activity.progressDialogManager.dismiss()
    }

    override fun onSuccess(data: Any?) {
        activity.progressDialogManager.dismiss()
        // Both camera and cloneCamera must be non-null here, or the !! throws.
        activity.camera!!.audioConfig = activity.cloneCamera!!.audioConfig
    }
}
