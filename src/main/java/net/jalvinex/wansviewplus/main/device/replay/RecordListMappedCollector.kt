/*
 * Collector that sits between the source flow and the downstream collector: it logs step 12 with
 * each state's mode, record count and error, then forwards the state unchanged.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.FlowCollector
import unnamed.DebugLog
import unnamed.ReplayUiState

internal class RecordListMappedCollector(
    private val model: AIReplayViewModel,
    private val upstream: FlowCollector<ReplayUiState>
) : FlowCollector<ReplayUiState> {
    override suspend fun emit(value: ReplayUiState) {
        DebugLog.debug(
            model.RECORD_LIST_TAG,
            "12.emitUiState state=${value.mode} size=${value.records.size} error=${value.error}"
        )
        return upstream.emit(value)
    }
}
