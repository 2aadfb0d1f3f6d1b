/*
 * Reports the outcome of an OSD config save: both outcomes clear the saving flag and finish the
 * activity, failure also toasts the message, and only success copies the edited config onto the
 * camera.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import androidx.compose.runtime.MutableState
import unnamed.ApiCallback
import unnamed.ToastUtils

class OsdSaveCallback(
    private val state: MutableState<Boolean>,
    private val activity: TimeFormatActivity
) : ApiCallback<Any> {
    override fun onFail(code: Int, message: String) {
        state.value = false
        ToastUtils.show(message)
        activity.finish()
    }

    override fun onSuccess(result: Any?) {
        state.value = false
        activity.camera.osdConfig = activity.osdConfig
        activity.finish()
    }
}
