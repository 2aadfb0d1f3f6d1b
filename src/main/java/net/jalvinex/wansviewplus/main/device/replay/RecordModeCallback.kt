/*
 * Turns the record-mode API callback into a coroutine result, with RECORD_UI_MODE.CANCEL as the
 * fallback value.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.CancellableContinuation
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE
import unnamed.ApiCallback

internal class RecordModeCallback(
    private val continuation: CancellableContinuation<RECORD_UI_MODE>
) : ApiCallback<RECORD_UI_MODE?> {

    override fun onFail(errorCode: Int, msg: String?) {
        // Failure and a null mode both resume with CANCEL, so the caller cannot tell them apart.
        continuation.resume(RECORD_UI_MODE.CANCEL, IgnoreErrorHandler)
    }

    override fun onSuccess(mode: RECORD_UI_MODE?) {
        continuation.resume(mode ?: RECORD_UI_MODE.CANCEL, DiscardErrorHandler)
    }
}
