/*
 * Bridges a device-list API callback to a suspended coroutine. It resumes with whether the given
 * device id appears in the returned list. A null list, an empty list or a failure resumes with
 * false.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import android.text.TextUtils
import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.wansviewplus.support.core.device.Camera
import unnamed.ApiCallback
import kotlin.coroutines.resume

class DeviceListCallback(cont: CancellableContinuation<Boolean>, private val model: PairDeviceModel, private val deviceId:String) : ApiCallback<MutableList<Camera>> {
    private val continuation: CancellableContinuation<Boolean>

    init {
        continuation = cont
    }

    override fun onSuccess(data: MutableList<Camera>?) {
        checkDeviceMode(data)
    }

    private fun checkDeviceMode(dataList: MutableList<Camera>?) {
        var has = false
        if (dataList != null) {
            for (camera in dataList) {
                // This is set before the id check, so deviceMode ends up as the matching camera's
                // mode. When no camera matches, it is the last camera's mode, and an empty list
                // leaves it unchanged.
                model.deviceMode = camera.deviceMode
                if (TextUtils.equals(camera.deviceId, deviceId)) {
                    has = true
                    break
                }
            }
        }
        continuation.resume(has)
    }

    override fun onFail(code: Int, msg: String?) {
        continuation.resume(false)
    }
}
