/*
 * Bridges the callback API to a suspended coroutine by resuming the continuation exactly once per
 * outcome: a null bean gives an empty list.
 */
package net.jalvinex.wansviewplus.main.mine.bird

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import net.jalvinex.network2.model.bean.BirdSummary
import net.jalvinex.network2.model.bean.BirdSummaryBean
import unnamed.ApiCallback

class SummaryCallback(private val continuation: CancellableContinuation<List<BirdSummary>>) : ApiCallback<BirdSummaryBean> {

    override fun onSuccess(data: BirdSummaryBean?) {
        continuation.resume(data?.summaries ?: emptyList())
    }

    /**
     * Only the message is kept; the error code is dropped.
     */
    override fun onFail(code: Int, message: String?) {
        continuation.resumeWithException(Exception(message))
    }
}
