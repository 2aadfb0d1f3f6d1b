/*
 * Each collect re-collects source through a TimelineGapCollector, which pads every list with gap
 * fillers between records and at day edges from model's calendar.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

class TimelineGapFlow(
    private val source: Flow<ArrayList<TimelineModel>>,
    private val model: VideoControllerViewModel
) : Flow<List<TimelineModel>> {
    override suspend fun collect(collector: FlowCollector<List<TimelineModel>>) {
        source.collect(TimelineGapCollector(collector, model))
    }
}
