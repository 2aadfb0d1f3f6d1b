/*
 * Exposes a flow of timeline lists as a flow of replay states by placing a
 * RecordListFlow4Collector, bound to the view model, in front of each downstream collector.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

import unnamed.ReplayUiState

/**
 * Collects [upstream] through a [RecordListFlow4Collector] that forwards to the downstream collector.
 */
class RecordListFlow4(
    private val upstream: Flow<List<TimelineModel>>,
    private val viewModel: AIReplayViewModel
) : Flow<ReplayUiState> {
    override suspend fun collect(collector: FlowCollector<ReplayUiState>) {
        // A new collector is created on every collect call, so each collection runs independently.
        upstream.collect(RecordListFlow4Collector(collector, viewModel))
    }
}
