/*
 * Turns a callback API into a coroutine resume: failure and success both resume the continuation
 * with a group list.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import unnamed.ApiCallback

class GroupListCallback(private val continuation: CancellableContinuation<List<GroupListBean.GroupInfo>>) : ApiCallback<Any> {

	override fun onFail(code: Int, message: String?) {
		continuation.resume(listOf()) {
			// nothing to clean up on cancellation
		}
	}

	override fun onSuccess(result: Any?) {
		// A null result or null groups gives an empty list; any other result type throws at the
		// cast.
		val resumeWith: List<GroupListBean.GroupInfo> = (result as GroupListBean?)?.groups ?: listOf()
		continuation.resume(resumeWith) {
			// nothing to clean up on cancellation
		}
	}

}
