/*
 * Exposes an untyped upstream flow as a flow of timeline lists by placing a
 * RecordListMergeCollector, bound to the view model, in front of each downstream collector.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

/**
 * Collects [upstream] through a [RecordListMergeCollector] that forwards to the downstream collector.
 */
class RecordListFlow3(
    private val upstream: Flow<*>,
    private val viewModel: AIReplayViewModel
) : Flow<List<TimelineModel>> {
    override suspend fun collect(collector: FlowCollector<List<TimelineModel>>) {
        // A new merge collector is built on every collect call, so separate collections share no
        // collector state.
        upstream.collect(RecordListMergeCollector(collector, viewModel))
    }
}
