package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import unnamed.DateUtils
import unnamed.blankAfter
import unnamed.blankBefore
import unnamed.blankToEnd

class TimelineMapCollector(
    private val downstream: FlowCollector<ArrayList<TimelineModel?>?>,
    private val viewModel: LiveVerticalViewModel
) : FlowCollector<ArrayList<TimelineModel?>?> {
    /**
     * An empty list is passed on as an empty list; otherwise segments keep their order with a gap
     * entry between each neighbouring pair.
     */
    override suspend fun emit(value: ArrayList<TimelineModel?>?) {
        val dst: ArrayList<TimelineModel?> = ArrayList()
        if (value!!.isNotEmpty()) {
            for (i in value.indices) {
                val content = value[i]
                dst.add(content)
                if (i < value.lastIndex) {
                    dst.add(blankAfter(content, value[i+1]!!.startTime))
                }
            }

            // 两边补空缺
            val defaultStart = DateUtils.startOfDay(viewModel.calendar.timeInMillis, viewModel.calendar.timeZone.id)
            // Edge gaps are added only when the uncovered stretch exceeds 3000 ms, so a first
            // segment starting 2000 ms after day start gets none.
            if (value.first()!!.startTime - defaultStart > 3 * 1000) {
                // Inserted at index 0 so it comes before every segment and inner gap.
                dst.add(0, blankBefore(value.first(), defaultStart))
            }
            val defaultEnd = DateUtils.endOfDay(viewModel.calendar.timeInMillis, viewModel.calendar.timeZone.id)
            if (defaultEnd - value.last()!!.endTime > 3 * 1000) {
                dst.add(blankToEnd(value.last(), defaultEnd))
            }
        }
        downstream.emit(dst)
    }
}
