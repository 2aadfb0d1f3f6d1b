/*
 * Turns the alarm-list API callback into a coroutine result: the suspended caller gets the alarms,
 * or an empty list.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import unnamed.ApiCallback

internal class AlarmListCallback(
    private val continuation: CancellableContinuation<List<AlarmEntity>>
) : ApiCallback<AlarmListBean?> {

    override fun onFail(errorCode: Int, msg: String?) {
        // Failure resumes with an empty list, which the caller cannot tell apart from having no
        // alarms.
        continuation.resume(emptyList(), IgnoreAlarmErrorHandler)
    }

    override fun onSuccess(response: AlarmListBean?) {
        continuation.resume(response?.alarms ?: emptyList(), DiscardAlarmErrorHandler)
    }
}
