/*
 * Runs device linkage actions: PTZ moves and startCorrect send raw messages via AppAPI.sendMsg
 * inside viewModelScope, while setLinkageSteer calls DeviceApiUnit and reports through the Compose
 * loading and error states, which only it writes.
 */
package net.jalvinex.wansviewplus.ui.linkage

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.p2p.AppAPI
import com.p2p.AppProtocolClient
import com.p2p.MSG_PTZ_REQ
import kotlinx.coroutines.launch
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import unnamed.ApiCallback

class LinkageSettingViewModel : ViewModel() {
    var loading: MutableState<Boolean> = mutableStateOf(false)
    var error: MutableState<String> = mutableStateOf("")

    fun ptzControl(deviceId: String, action: Int, oneStep: Int) {
        viewModelScope.launch {
            // Map the UI action to the PTZ direction code
            val type = when (action) {
                // Two action ranges share codes, so 1 and 8 both give 3 and 4 and 11 both give 2;
                // any unlisted action sends 0.
                1 -> 3
                2 -> 4
                3 -> 1
                4 -> 2
                8 -> 3
                9 -> 4
                10 -> 1
                11 -> 2
                else -> 0
            }
            // The chosen code and oneStep are encoded into the payload, and its size is passed
            // with it.
            val extraBuf = MSG_PTZ_REQ.getBytes(type, oneStep)
            AppAPI.sendMsg(deviceId, null, AppProtocolClient.E_MSG_PTZ_REQ, extraBuf, extraBuf.size, 0x7F)
        }
    }

    fun setLinkageSteer(context: Context, deviceId: String, enable: Boolean, result: () -> Unit) {
        // Set before the request starts and cleared in either callback, each of which then calls
        // result.
        loading.value = true
        val camera: Camera = MainApplication.getApplication().deviceCache.get(deviceId)
        val api = DeviceApiUnit(context)
        api.setLinkageMultiLens(camera.gatewayUrl, deviceId, enable, object : ApiCallback<Any> {
            override fun onFail(errorCode: Int, errorMsg: String?) {
                loading.value = false
                error.value = errorMsg ?: ""
                result.invoke()
            }

            override fun onSuccess(data: Any?) {
                // The cached Camera changes only after the call succeeds, and before loading is
                // cleared.
                camera.setLinkage(enable)
                loading.value = false
                result.invoke()
            }
        })
    }

    fun startCorrect(deviceId: String) {
        viewModelScope.launch {
            // Sends message 0x143 with no payload and a zero length.
            AppAPI.sendMsg(deviceId, null, 0x143, null, 0, 0x7F)
        }
    }
}
