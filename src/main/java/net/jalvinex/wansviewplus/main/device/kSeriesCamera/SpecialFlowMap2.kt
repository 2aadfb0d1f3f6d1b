/*
 * Each collect re-collects f and passes every upstream list to a ModelCollector built from the
 * downstream collector and g, which decides what reaches collector.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

class SpecialFlowMap2(
    private val f: Flow<List<TimelineModel>>,
    private val g: VideoControllerViewModel
) : Flow<List<TimelineModel>> {
    override suspend fun collect(collector: FlowCollector<List<TimelineModel>>) {
        f.collect(ModelCollector(collector, g))
    }
}
