/*
 * Resumes a suspended file-listing request with the names sorted, or with a ReplayException
 * carrying NO_NETWORK on any failure, whatever the status code.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import unnamed.ApiCallback

class ListCallback(
    private val continuation: CancellableContinuation<List<String>>
) : ApiCallback<List<String>> {
    override fun onSuccess(data: List<String>?) {
        handleRecordList(data)
    }

    override fun onFail(statusCode: Int, errorMsg: String?) {
        continuation.resumeWithException(ReplayException(ReplayError.NO_NETWORK))
    }

    private fun handleRecordList(list: List<String>?) {
        // The order is plain String.compareTo order by character code, so "b10" sorts before "b9".
        // A null list resumes as an empty list.
        val sorted = list?.sortedWith(Comparator(StringComparator.instance)) ?: emptyList()
        continuation.resume(sorted)
    }
}
