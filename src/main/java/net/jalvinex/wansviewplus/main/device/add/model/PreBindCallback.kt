/*
 * Resumes a suspended coroutine with the pre-bind token. It resumes with an empty string when the
 * response or its token is null, or when the request fails.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.network2.model.bean.PreBindBean
import unnamed.ApiCallback
import unnamed.ToastUtils
import kotlin.coroutines.resume

class PreBindCallback(cont: CancellableContinuation<String>) : ApiCallback<PreBindBean?> {
    private val continuation: CancellableContinuation<String>

    init {
        continuation = cont
    }

    override fun onSuccess(data: PreBindBean?) {
        val token = data?.token ?: ""
        continuation.resume(token)
    }

    override fun onFail(errorCode: Int, message: String?) {
        continuation.resume("")
        // The server's message is shown to the user only on failure, and this happens after the
        // coroutine has been resumed.
        ToastUtils.show(message)
    }
}
