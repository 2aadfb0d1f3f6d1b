/*
 * Bridges a bind API call into a suspended coroutine: success posts an EventBus event and resumes
 * with true, while failure resumes with false and posts nothing.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import unnamed.ApiCallback
import unnamed.DeviceBindEvent
import unnamed.ValueHolder
import org.greenrobot.eventbus.EventBus

class BindEventCallback(
    private val model: PairDeviceModel,
    private val deviceId: String,
    private val continuation: CancellableContinuation<Boolean>,
) : ApiCallback<Any> {
    override fun onSuccess(result: Any?) {
        // model.isBind picks the event: DeviceBindEvent when it is set, otherwise a ValueHolder
        // pairing the device ID with true.
        if (model.isBind) {
            EventBus.getDefault().post(DeviceBindEvent(deviceId))
        } else {
            EventBus.getDefault().post(ValueHolder(deviceId, true))
        }
        continuation.resume(true)
    }

    override fun onFail(code: Int, message: String?) {
        continuation.resume(false)
    }
}
