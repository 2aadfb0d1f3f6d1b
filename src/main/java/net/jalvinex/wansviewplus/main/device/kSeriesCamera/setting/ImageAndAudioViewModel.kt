/*
 * Holds Compose state for a camera's screen-off interval, a loading flag and the live layout swap
 * flag, and sends the interval and swap to the device. init must run first: it creates the
 * DeviceApiUnit and loads the Camera from the application's device cache, which seeds the state.
 * saveSwap and screenConfig set showLoading, call the API, and clear the flag in both outcomes.
 * Only on success do they write the new value into both this state and the Camera object.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import net.jalvinex.network2.model.bean.ScreenConfig
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import unnamed.ApiCallback

class ImageAndAudioViewModel : ViewModel() {
    var showLoading by mutableStateOf(false)

    /**
     * Starts at 60, but init overwrites it with the camera's value, or 0 when the camera or its
     * screen config is missing.
     */
    var offInterval by mutableIntStateOf(60)

    private var _swap = MutableStateFlow(false)
    /**
     * Read-only view of _swap, so observers such as SwapFlowCollector see a change only from init
     * or after a successful saveSwap.
     */
    var swap: StateFlow<Boolean> = _swap

    /**
     * Stays null if deviceId is not in the device cache; the API calls then receive null ids.
     */
    private var camera: Camera? = null

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var deviceApiUnit: DeviceApiUnit

    fun init(context: Context, deviceId: String?) {
        deviceApiUnit = DeviceApiUnit(context)
        camera = MainApplication.getApplication().deviceCache.get(deviceId)
        offInterval = camera?.screenConfig?.offInterval ?: 0
        _swap.value = camera?.isSwap ?: false
    }

    fun saveSwap(isSwap: Boolean) {
        // An unchanged value skips the request entirely, so no loading flag is set and no call is
        // made.
        if (_swap.value != isSwap) {
            showLoading = true
            deviceApiUnit.setLiveLayoutStyle(
                camera?.gatewayUrl,
                camera?.deviceId,
                isSwap,
                object : ApiCallback<Any> {
                    override fun onFail(code: Int, message: String?) {
                        showLoading = false
                    }

                    override fun onSuccess(data: Any?) {
                        showLoading = false
                        camera?.isSwap = isSwap
                        // camera is updated first, then the new value is emitted to swap
                        // collectors.
                        _swap.update { isSwap }
                    }
                })
        }
    }
    /**
     * Unlike saveSwap, this always sends the request, even when the interval is unchanged.
     */
    fun screenConfig(offInterval: Int) {
        showLoading = true
        deviceApiUnit.setScreenConfig(
            camera?.deviceId,
            ScreenConfig(offInterval),
            object : ApiCallback<Any> {
                override fun onFail(code: Int, message: String) {
                    showLoading = false
                }

                override fun onSuccess(data: Any?) {
                    showLoading = false
                    // Qualified because the parameter offInterval shadows the property.
                    this@ImageAndAudioViewModel.offInterval = offInterval
                    camera?.screenConfig?.offInterval = offInterval
                }

            }
        )
    }

}
