/*
 * Turns a flow-limit API reply into a Boolean for a suspended caller. The result is true only when
 * the action equals "verify" and the limited flag is set, and false in every other case. On
 * failure the error message is also shown as a toast.
 */
package net.jalvinex.wansviewplus.main.device.replay

import android.text.TextUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.network2.model.bean.IccidFlowLimit
import unnamed.ApiCallback
import unnamed.ToastUtils

class FlowLimitCallback(
    private val continuation: CancellableContinuation<Boolean>
) : ApiCallback<IccidFlowLimit> {
    override fun onSuccess(data: IccidFlowLimit?) {
        handleFlowLimit(data)
    }

    override fun onFail(statusCode: Int, errorMsg: String?) {
        ToastUtils.show(errorMsg)
        continuation.resume(false)
    }

    private fun handleFlowLimit(info: IccidFlowLimit?) {
        // A null reply has a null action, and TextUtils.equals treats null and "verify" as
        // different, so a null reply resumes false here.
        if (!TextUtils.equals(info?.action, "verify")) {
            continuation.resume(false)
            return
        }
        // After the check above, info cannot be null, but the type still requires the null test.
        if (info != null && info.limited) {
            continuation.resume(true)
            return
        }
        val duration = info?.durationSec ?: 0
        if (duration < 0) {
            continuation.resume(false)
        } else {
            continuation.resume(false)
        }
    }
}
