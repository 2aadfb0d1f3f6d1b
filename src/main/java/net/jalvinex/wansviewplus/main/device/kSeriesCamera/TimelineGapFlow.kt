package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

class TimelineGapFlow(
    private val f: Flow<ArrayList<TimelineModel>>,
    private val g: VideoControllerViewModel
) : Flow<List<TimelineModel>> {
    override suspend fun collect(collector: FlowCollector<List<TimelineModel>>) {
        f.collect(TimelineGapCollector(collector, g))
    }
}
