package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Switches to the record flow of the given date. */
internal suspend fun FlowCollector<Any?>.dateFlatMap(viewModel: AIReplayViewModel, dates: MutableList<String>, date: String) {
    // The day's records are looked up against the dates fetched once per normal mode.
    emitAll(viewModel.fetchRecords(date, dates))
}
