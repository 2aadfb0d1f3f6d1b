/*
 * For a page and refresh type pair, builds a mode flow and forwards everything its per-mode work
 * emits into the given collector.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE
import unnamed.ReplayUiState

// 每个 (page, refresh) 组合只转发最新一次加载的记录流
internal class SpecialFlatMapLatest(private val model: AIReplayViewModel) :
    suspend (FlowCollector<ReplayUiState>, Pair<Int, Int>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ReplayUiState>, t: Pair<Int, Int>) {
        val page = t.first
        val refreshType = t.second
        return collector.emitAll(
            flow<RECORD_UI_MODE> { fetchUiStatus(model, page, refreshType) }
                .transformLatest { mode -> flatMapUiMode(model, mode) }
        )
    }
}
