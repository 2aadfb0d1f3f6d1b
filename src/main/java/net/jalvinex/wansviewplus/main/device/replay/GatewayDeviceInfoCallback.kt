/*
 * Resumes a waiting coroutine with one gateway's config from a devices-info HTTP response, or with
 * null when that gateway is not ready. The first entry whose did equals gatewayId is taken. A
 * missing body, no match, a null info or a null base resumes with null, as onError does.
 */
package net.jalvinex.wansviewplus.main.device.replay

import android.text.TextUtils
import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.network2.model.bean.DeviceConfigBean
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean
import net.jalvinex.wansviewplus.support.network.legacy.callback.JsonCallback
import unnamed.HttpResponse
import kotlin.coroutines.resume

internal class GatewayDeviceInfoCallback(
    private val cont: CancellableContinuation<DeviceConfigBean?>,
    private val gatewayId: String
) : JsonCallback<ResponseBean<DevicesInfosBean>>() {

    override fun onSuccess(response: HttpResponse<ResponseBean<DevicesInfosBean>>?) {
        val body = response?.body()
        // The safe calls along the chain turn any missing level into a null info.
        val info = body?.result?.infos
            ?.firstOrNull { TextUtils.equals(it.did, gatewayId) }
            ?.info
        // The gateway is usable only when it reports online status "2" and has an access key.
        val ready = info?.base != null &&
            TextUtils.equals(info.base.onlineStatus, "2") &&
            !TextUtils.isEmpty(info.base.accessKey)
        // Example: onlineStatus "1", or status "2" with an empty accessKey, still resumes with
        // null.
        cont.resume(if (ready) info else null)
    }

    override fun onError(response: HttpResponse<ResponseBean<DevicesInfosBean>>?) {
        cont.resume(null)
    }
}
