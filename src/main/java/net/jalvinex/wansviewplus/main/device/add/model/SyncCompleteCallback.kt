/*
 * Bridges the pairing manager's boolean callback to a suspended coroutine. onResult logs the flag
 * and resumes with it, so false arrives as a normal value, not an exception.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlinx.coroutines.CancellableContinuation
import unnamed.DebugLog
import unnamed.PairingManager

class SyncCompleteCallback(
    private val continuation: CancellableContinuation<Boolean>
) : PairingManager.BooleanResultCallback {

    override fun onResult(done: Boolean) {
        DebugLog.error("", "已经完成数据同步 :是否完成===================$done");
        continuation.resumeWith(kotlin.Result.success(done))
    }
}
