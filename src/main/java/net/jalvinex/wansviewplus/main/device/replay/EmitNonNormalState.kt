/*
 * Suspend function bound to one fixed mode: each call logs step 3, then emits one ReplayUiState
 * built from that mode alone into the given collector, suspending until the collector accepts it.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE
import unnamed.DebugLog
import unnamed.ReplayUiState

internal class EmitNonNormalState(private val model: AIReplayViewModel, private val mode: RECORD_UI_MODE) :
    suspend (FlowCollector<ReplayUiState>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ReplayUiState>) {
        DebugLog.debug(model.RECORD_LIST_TAG, "3.emitNonNormal state=$mode")
        return collector.emit(ReplayUiState(mode))
    }
}
