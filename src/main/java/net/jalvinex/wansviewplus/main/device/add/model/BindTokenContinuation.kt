/*
 * Resumes a suspended coroutine with the pre-bind token, or with an empty string when the bean or
 * its token is null.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import net.jalvinex.network2.model.bean.PreBindBean

import unnamed.ApiCallback
import unnamed.ToastUtils

class BindTokenContinuation(
    private val continuation: CancellableContinuation<String>,
) : ApiCallback<Any> {
    override fun onSuccess(result: Any?) {
        continuation.resume((result as PreBindBean?)?.token ?: "")
    }

    override fun onFail(code: Int, message: String?) {
        // Failure resumes the same way, then shows the message as a toast.
        continuation.resume("")
        ToastUtils.show(message)
    }
}
