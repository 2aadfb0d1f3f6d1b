/*
 * Sets a join style on each recording according to how closely it meets its neighbours, changing
 * the items in place. It then passes the same state object downstream.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.FlowCollector

import net.jalvinex.wansviewplus.support.customview.timeline.ReplayStyle
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel

import unnamed.DebugLog
import unnamed.ReplayUiState

class RecordListFlow5Collector(
    private val downstream: FlowCollector<ReplayUiState>,
    private val viewModel: AIReplayViewModel
) : FlowCollector<ReplayUiState> {
    /**
     * Marks data segments that join their neighbours (gap of at most 2 s) so they
     * are drawn as one continuous block, then emits the state unchanged otherwise.
     */
    override suspend fun emit(value: ReplayUiState) {
        value.records.forEachIndexed { index, item ->
            if (item.isData) {
                val prev = value.records.getOrNull(index - 1)
                val next = value.records.getOrNull(index + 1)
                // Neighbours that are not data never join. For example, if prev ends at 1000, the
                // item spans 2500–5000 and next starts at 9000, only the left gap is within 2000
                // ms, so the item gets FALL_START.
                when {
                    prev != null && prev.isData &&
                        next != null && next.isData &&
                        item.startTime - prev.endTime <= 2000L &&
                        next.startTime - item.endTime <= 2000L ->
                        item.style = ReplayStyle.FULL

                    prev != null && prev.isData &&
                        item.startTime - prev.endTime <= 2000L ->
                        item.style = ReplayStyle.FALL_START

                    // An item that joins neither side matches no branch and keeps its previous
                    // style.
                    next != null && next.isData &&
                        next.startTime - item.endTime <= 2000L ->
                        item.style = ReplayStyle.FALL_END
                }
            }
        }
        DebugLog.debug(
            viewModel.RECORD_LIST_TAG,
            "11.style data=${value.records.size} full=${value.records.count { it.style == ReplayStyle.FULL }}"
        )
        // The same instance is forwarded, so the style changes reach downstream.
        downstream.emit(value)
    }
}
