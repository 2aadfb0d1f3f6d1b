/*
 * Turns the scanner's bind outcome into a Boolean for a suspended coroutine: a timeout, a null
 * bean or a nonzero error code all resume with false.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import net.jalvinex.network2.model.bean.DeviceBindBean

import unnamed.DebugLog
import unnamed.DeviceScanner

class BindTimeoutListener(
    private val continuation: CancellableContinuation<Boolean>,
    private val model: PairDeviceModel,
) : DeviceScanner.BindCallback {
    override fun onTimeout() {
        DebugLog.error(model.tag, "overTime -----当前超时了")
        continuation.resume(false)
    }

    override fun onBindResult(bean: DeviceBindBean?) {
        // Only an error code of exactly 0 counts as bound.
        if (bean != null && bean.nErrorCode == 0) {
            continuation.resume(true)
        } else {
            continuation.resume(false)
        }
    }
}
