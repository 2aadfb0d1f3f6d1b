/*
 * Adapts an ApiCallback to a suspended coroutine that expects group info: failure resumes with an
 * empty list, and success with the bean's groups, or empty when the payload or its list is null.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import unnamed.ApiCallback

internal class GroupListCallback(
    private val continuation: CancellableContinuation<List<GroupListBean.GroupInfo>>,
) : ApiCallback<Any> {

    override fun onFail(code: Int, message: String) {
        continuation.resume(emptyList(), NoOpGroupFailureHandler)
    }

    override fun onSuccess(data: Any?) {
        val listBean = data as GroupListBean?
        val groups = listBean?.groups ?: emptyList()
        continuation.resume(groups, NoOpGroupCancelHandler)
    }
}
