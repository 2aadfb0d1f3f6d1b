/*
 * Restyles each list from the upstream flow by routing collection through a TimelineStyleCollector
 * wrapped around the caller's collector.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

class TimelineStyleFlow(private val upstream: Flow<List<TimelineModel>>) : Flow<List<TimelineModel>> {
    override suspend fun collect(collector: FlowCollector<List<TimelineModel>>) {
        upstream.collect(TimelineStyleCollector(collector))
    }
}
