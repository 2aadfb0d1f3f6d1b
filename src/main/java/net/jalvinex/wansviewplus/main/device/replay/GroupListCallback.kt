/*
 * Bridges the group-list API callback to a suspended record-list request. Success resumes the
 * caller with the reply's groups. Failure logs the status code and message, then resumes with a
 * ReplayException carrying NO_NETWORK, whatever the status code was.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import unnamed.ApiCallback
import unnamed.DebugLog

class GroupListCallback(
    private val owner: AIReplayViewModel,
    private val continuation: CancellableContinuation<List<*>>
) : ApiCallback<GroupListBean> {
    override fun onSuccess(data: GroupListBean?) {
        handleGroupList(data)
    }

    override fun onFail(statusCode: Int, errorMsg: String?) {
        DebugLog.error(owner.RECORD_LIST_TAG, "getRecordList fail code=$statusCode msg=$errorMsg")
        continuation.resumeWithException(ReplayException(ReplayError.NO_NETWORK))
    }

    private fun handleGroupList(groupResp: GroupListBean?) {
        // A null reply and a reply with null groups both resume with an empty list rather than an
        // error, so the caller sees them the same way as a day with no groups.
        val list = groupResp?.groups ?: emptyList()
        DebugLog.debug(owner.RECORD_LIST_TAG, "getRecordList success size=${list.size}")
        continuation.resume(list)
    }
}
