package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import unnamed.ReplayUiState

/**
 * Collects [upstream] through a [RecordListFlow5Collector] that forwards to the downstream collector.
 */
class RecordListFlow5(
    private val upstream: Flow<ReplayUiState>,
    private val viewModel: AIReplayViewModel
) : Flow<ReplayUiState> {
    override suspend fun collect(collector: FlowCollector<ReplayUiState>) {
        // Each collection reruns upstream and applies the styles to every state it receives.
        upstream.collect(RecordListFlow5Collector(collector, viewModel))
    }
}
