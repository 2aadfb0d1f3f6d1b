/*
 * Bridges the single-device push callback to its suspended coroutine in the same way. Success
 * resumes with Unit, and failure resumes with an Exception built from the message or the code. A
 * continuation that is no longer active is left untouched.
 */
package net.jalvinex.wansviewplus.main.mine.setting

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import unnamed.ApiCallback

class PushSuspendCallback(
    private val continuation: CancellableContinuation<Unit>
) : ApiCallback<Any> {

    override fun onFail(code: Int, message: String?) {
        if (continuation.isActive) {
            continuation.resumeWithException(
                Exception(message ?: "request failed with code $code")
            )
        }
    }

    override fun onSuccess(result: Any?) {
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
