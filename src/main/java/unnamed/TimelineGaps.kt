package unnamed

import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

/**
 * The empty stretches of a day's timeline: between two recordings, before the first and after the
 * last. A gap is no data; it carries the zone of the recording beside it.
 */
object TimelineGaps {
    fun between(model: TimelineModel, nextStart: Long): TimelineModel = gap(model, model.endTime, nextStart)

    fun leading(first: TimelineModel, dayStart: Long): TimelineModel = gap(first, dayStart, first.startTime)

    fun trailing(last: TimelineModel, dayEnd: Long): TimelineModel = gap(last, last.endTime, dayEnd)

    private fun gap(beside: TimelineModel, start: Long, end: Long) = TimelineModel(
        isData = false,
        deviceId = beside.deviceId,
        startTime = start,
        endTime = end,
        duration = end - start,
        tzValue = beside.tzValue,
        tzName = beside.tzName
    )
}
