/*
 * Receives the result of the save request started in CallingSetActivity. On success it commits the
 * activity's clone as the camera's config. Both outcomes hide the loading indicator and close the
 * page.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import androidx.compose.runtime.MutableState
import unnamed.ApiCallback

class ConfigSaveCallback(
    private val activity: CallingSetActivity,
    private val state: MutableState<Boolean>
) :
    ApiCallback<Any> {
    override fun onSuccess(data: Any?) {
        activity.camera?.proactiveCallConfig = activity.clone
        state.value = false
        activity.finish()
    }

    /**
     * The camera keeps its previous config, and the edits in clone are dropped when the page
     * closes.
     */
    override fun onFail(code: Int, message: String?) {
        state.value = false
        activity.finish()
    }

}
