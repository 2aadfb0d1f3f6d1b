package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import kotlinx.coroutines.flow.FlowCollector

import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

import unnamed.DateUtils
import unnamed.TimelineGaps

class TimelineGapCollector(
    private val collector: FlowCollector<List<TimelineModel>>,
    private val model: VideoControllerViewModel
) : FlowCollector<ArrayList<TimelineModel>> {
    /**
     * Gaps over 2000 between neighbours get a gap filler. For example, end 10,000 and next
     * start 13,000 leave 3000, so one is added.
     */
    override suspend fun emit(value: ArrayList<TimelineModel>) {
        val mList = mutableListOf<TimelineModel>()
        if (!value.isEmpty()) {
            value.forEachIndexed { index, timelineModel ->
                mList.add(timelineModel)
                if (index < value.lastIndex) {
                    val next = value[index + 1]
                    if ((next.startTime - timelineModel.endTime) > 2000) {
                        mList.add(TimelineGaps.between(timelineModel, next.startTime))
                    }
                }
            }
            // Day edges use model.calendar's time zone. A gap over 3000 after start of day is filled
            // at index 0, and one over 3000 before end of day is filled at the tail.
            val nowTimeZone = model.calendar.timeInMillis
            val todayStartTimeZone =
                DateUtils.startOfDay(nowTimeZone, model.calendar.timeZone.id)
            val first = value.first()
            if (first.startTime - todayStartTimeZone > 3000) {
                mList.add(0, TimelineGaps.leading(first, todayStartTimeZone))
            }
            val tomorrowStartTimeZone =
                DateUtils.endOfDay(nowTimeZone, model.calendar.timeZone.id)
            val last = value.last()
            if (tomorrowStartTimeZone - last.endTime > 3000) {
                mList.add(TimelineGaps.trailing(last, tomorrowStartTimeZone))
            }
        }
        collector.emit(mList)
    }
}
