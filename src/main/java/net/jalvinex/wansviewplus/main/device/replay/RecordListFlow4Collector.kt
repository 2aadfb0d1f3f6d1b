/*
 * Turns one day's recordings into a replay state by adding gap entries wherever recordings sit far
 * apart or leave the day's edges uncovered. It relies on value being in ascending time order,
 * always emits RECORD_UI_MODE.NORMAL, and turns empty input into an empty timeline.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.FlowCollector

import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

import unnamed.DateUtils
import unnamed.DebugLog
import unnamed.ReplayUiState
import unnamed.TimelineGaps

class RecordListFlow4Collector(
    private val downstream: FlowCollector<ReplayUiState>,
    private val viewModel: AIReplayViewModel
) : FlowCollector<List<TimelineModel>> {
    /**
     * Inserts empty segments between recordings more than 2 s apart and at the
     * start and end of the selected day, then emits the resulting timeline.
     */
    override suspend fun emit(value: List<TimelineModel>) {
        val data = ArrayList<TimelineModel>()
        if (value.isNotEmpty()) {
            value.forEachIndexed { index, model ->
                data.add(model)
                if (index < value.lastIndex) {
                    val next = value[index + 1]
                    // The threshold is strict: with A ending at 10:00:00.000, a B starting at
                    // 10:00:02.000 (2000 ms later) stays adjacent, while one starting at
                    // 10:00:02.001 gets a gap entry.
                    if (next.startTime - model.endTime > 2000L) {
                        data.add(TimelineGaps.between(model, next.startTime))
                    }
                }
            }
            // Day bounds come from the view model's calendar date and its time zone.
            val dayStart = DateUtils.startOfDay(viewModel.calendar.timeInMillis, viewModel.calendar.timeZone.id)
            if (value.first().startTime - dayStart > viewModel.allTimeMixedTime) {
                // This goes in at index 0 after the inner gaps, which keeps the list in time
                // order; the edge threshold is allTimeMixedTime, not 2 s.
                data.add(0, TimelineGaps.leading(value.first(), dayStart))
            }
            val dayEnd = DateUtils.endOfDay(viewModel.calendar.timeInMillis, viewModel.calendar.timeZone.id)
            if (dayEnd - value.last().endTime > viewModel.allTimeMixedTime) {
                data.add(TimelineGaps.trailing(value.last(), dayEnd))
            }
        }
        DebugLog.debug(
            viewModel.RECORD_LIST_TAG,
            "10.buildTimeline data=${value.size} withEmpty=${data.size} emptyCount=${data.count { !it.isData }}"
        )
        // This is emitted even for an empty value, so downstream still receives a state with an
        // empty list.
        downstream.emit(ReplayUiState(RECORD_UI_MODE.NORMAL, data))
    }
}
