/*
 * Flow wrapper that, on each collection, collects the source and passes every state through a
 * RecordListMappedCollector before it reaches the caller's collector.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ReplayUiState

internal class RecordListMapped(
    private val model: AIReplayViewModel,
    private val source: Flow<ReplayUiState>
) : Flow<ReplayUiState> {
    override suspend fun collect(collector: FlowCollector<ReplayUiState>) {
        source.collect(RecordListMappedCollector(model, collector))
    }
}
