/*
 * Passes each emitted list of timeline segments to a downstream collector after setting the style
 * of every data segment from its gaps to adjacent data segments.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.customview.timeline.ReplayStyle
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

class TimelineStyleCollector(private val downstream: FlowCollector<List<TimelineModel>>) : FlowCollector<List<TimelineModel>> {
    override suspend fun emit(value: List<TimelineModel>) {
        // Data segments separated from a data neighbour by at most 2000 ms are styled as joined on that side.
        for ((index, model) in value.withIndex()) {
            if (model.isData) {
                val left = if (index == 0) null else value[index - 1]
                val right = if (index == value.lastIndex) null else value[index + 1]
                // Both sides must qualify for FULL: left ending at 10000, model spanning 11500 to
                // 20000 and right starting at 21000 give gaps of 1500 and 1000.
                if (left?.isData == true && right?.isData == true
                    && model.startTime - left.endTime <= 2000
                    && right.startTime - model.endTime <= 2000)
                    model.style = ReplayStyle.FULL
                else if (left?.isData == true && model.startTime - left.endTime <= 2000)
                    model.style = ReplayStyle.FALL_START
                else if (right?.isData == true && right.startTime - model.endTime <= 2000)
                    model.style = ReplayStyle.FALL_END
            }
        }
        // The same list, mutated in place, is forwarded; non-data or isolated segments keep their
        // existing style.
        downstream.emit(value)
    }
}
