/*
 * Turns an ApiCallback into a coroutine result: failure and success both resume the continuation
 * with an alarm list, so the waiting caller never gets an exception.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import unnamed.ApiCallback

internal class AlarmListCallback(
    private val continuation: CancellableContinuation<List<AlarmEntity>>,
) : ApiCallback<Any> {

    /**
     * A failure resumes with an empty list, which looks the same to the caller as having no
     * alarms.
     */
    override fun onFail(code: Int, message: String) {
        continuation.resume(emptyList(), NoOpFailureHandler)
    }

    override fun onSuccess(data: Any?) {
        val listBean = data as AlarmListBean?
        val alarms = listBean?.alarms ?: emptyList()
        continuation.resume(alarms, NoOpCancelHandler)
    }
}
