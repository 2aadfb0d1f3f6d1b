/*
 * Resumes a suspended coroutine with the gateway url of the device whose id matches, taken from
 * the API's device list. A failed request resumes with an empty string.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import android.text.TextUtils
import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.network2.model.bean.DeviceUrlBean
import unnamed.ApiCallback
import kotlin.coroutines.resume

class GatewayUrlCallback(private val deviceId: String, cont: CancellableContinuation<String>) :
    ApiCallback<DeviceUrlBean?> {
    private val continuation: CancellableContinuation<String>

    init {
        continuation = cont
    }

    override fun onSuccess(data: DeviceUrlBean?) {
        checkGatewayUrl(data!!)
    }

    private fun checkGatewayUrl(data: DeviceUrlBean) {
        val devices = data.devices
        val deviceInfoBean =
            devices?.find { TextUtils.equals(deviceId, it.deviceId) }
        // a matching device must carry a gateway url; no match resolves to ""
        val gatewayUrl: String = if (deviceInfoBean != null) {
            deviceInfoBean.gatewayUrl
        } else {
            ""
        }
        continuation.resume(gatewayUrl)
    }

    override fun onFail(errorCode: Int, message: String?) {
        continuation.resume("")
    }
}
