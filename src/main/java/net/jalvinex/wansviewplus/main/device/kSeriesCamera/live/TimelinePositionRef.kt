/*
 * Wraps a receiver as a function with the same shape as TimelinePositionListener's onSeek. Each
 * call is forwarded to LiveVerticalViewModel.onTimelinePositionChange, and the cast throws at call
 * time if the receiver is any other type.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

class TimelinePositionRef(receiver: Any) :
    Function4<TimelineModel?, Int, Float?, Int, Unit> {
    private val delegate: Any = receiver

    override fun invoke(
        model: TimelineModel?,
        position: Int,
        value: Float?,
        extra: Int
    ) {
        (delegate as LiveVerticalViewModel).onTimelinePositionChange(model, position, value, extra)
    }
}
