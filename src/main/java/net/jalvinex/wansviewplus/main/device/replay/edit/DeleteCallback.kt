/*
 * Resumes the waiting delete coroutine with Unit on both success and failure, so callers cannot
 * tell the two outcomes apart.
 */
package net.jalvinex.wansviewplus.main.device.replay.edit

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import unnamed.ApiCallback

class DeleteCallback(private val cont: CancellableContinuation<Unit>) : ApiCallback<Any> {
    override fun onFail(code: Int, message: String?) {
        cont.resume(Unit)
    }

    override fun onSuccess(data: Any?) {
        cont.resume(Unit)
    }

}
