/*
 * Resumes a waiting coroutine with one gateway's URL info from a device-URL HTTP response. It
 * picks the first listed device whose deviceId equals gatewayId.
 */
package net.jalvinex.wansviewplus.main.device.replay

import android.text.TextUtils
import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.network2.model.bean.DeviceUrlBean
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback
import unnamed.HttpResponse
import kotlin.coroutines.resume

internal class GatewayDevConfigCallback(
    private val cont: CancellableContinuation<DeviceUrlBean.UrlInfo?>,
    private val gatewayId: String
) : JsonCallback<ResponseBean<DeviceUrlBean>>() {

    override fun onSuccess(response: HttpResponse<ResponseBean<DeviceUrlBean>>?) {
        val body = response?.body()
        if (body != null && body.isSuccess) {
            // A null result or null device list makes urlInfo null instead of throwing.
            val list = body.result?.devices
            val urlInfo = list?.firstOrNull { TextUtils.equals(it.deviceId, gatewayId) }
            // Only a gateway entry that carries a URL is usable.
            cont.resume(urlInfo?.takeIf { !TextUtils.isEmpty(it.gatewayUrl) })
        } else {
            // An unsuccessful or missing body resumes with null, as onError does, so the caller
            // sees every failure as null.
            cont.resume(null)
        }
    }

    override fun onError(response: HttpResponse<ResponseBean<DeviceUrlBean>>?) {
        cont.resume(null)
    }
}
