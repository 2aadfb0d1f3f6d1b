package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.flow.FlowCollector

import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

/** Hands the merged timeline entries on as the list type that the gap filling takes. */
class LiveVerticalViewModelSpecialMap1Collector(val collector: FlowCollector<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        collector.emit((value as List<*>?)?.mapTo(ArrayList<TimelineModel?>()) { it as TimelineModel? })
    }
}
