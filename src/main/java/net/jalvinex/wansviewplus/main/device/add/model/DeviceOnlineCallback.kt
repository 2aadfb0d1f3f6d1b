/*
 * Resumes a suspended coroutine with whether a device reports online, judged only from the base
 * info of the first entry in the response.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import android.text.TextUtils
import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.network2.model.bean.DevicesInfosBean
import unnamed.ApiCallback
import unnamed.AppEnvironment
import kotlin.coroutines.resume

class DeviceOnlineCallback(cont: CancellableContinuation<Boolean>) : ApiCallback<DevicesInfosBean> {
    private val continuation: CancellableContinuation<Boolean>

    init {
        continuation = cont
    }

    override fun onSuccess(data: DevicesInfosBean?) {
        checkOnline(data)
    }

    private fun checkOnline(data: DevicesInfosBean?) {
        val infoBean =
            if (data?.infos != null && data.infos.size > 0) data.infos[0].info.base else null
        // Online means onlineStatus equals "2". Any other status, a null or empty info list, or an
        // API failure resumes with false.
        if (infoBean != null && TextUtils.equals(infoBean.onlineStatus, "2")) {
            // When isMainBrand() is true, the status alone decides. Otherwise the accessKey must
            // also be non-empty to count as online.
            if (AppEnvironment.isMainBrand()) {
                continuation.resume(true)
            } else {
                continuation.resume(!TextUtils.isEmpty(infoBean.accessKey))
            }
        } else {
            continuation.resume(false)
        }
    }

    override fun onFail(errorCode: Int, message: String?) {
        continuation.resume(false)
    }
}
