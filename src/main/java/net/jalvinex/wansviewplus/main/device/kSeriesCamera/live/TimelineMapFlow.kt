/*
 * Wraps a source flow so that each list it emits passes through TimelineMapCollector before
 * reaching the caller. Each collect call collects the source again.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

class TimelineMapFlow(
    private val source: Flow<ArrayList<TimelineModel?>?>,
    private val viewModel: LiveVerticalViewModel
) : Flow<ArrayList<TimelineModel?>?> {
    override suspend fun collect(collector: FlowCollector<ArrayList<TimelineModel?>?>) {
        source.collect(TimelineMapCollector(collector, viewModel))
    }
}
