/*
 * Resumes a suspended coroutine with true on any success and false on any failure, ignoring the
 * result and the error details.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import unnamed.ApiCallback

class StringResultContinuation(
    private val continuation: CancellableContinuation<Boolean>,
) : ApiCallback<Any> {
    override fun onSuccess(result: Any?) {
        continuation.resume(true)
    }

    override fun onFail(code: Int, message: String?) {
        continuation.resume(false)
    }
}
