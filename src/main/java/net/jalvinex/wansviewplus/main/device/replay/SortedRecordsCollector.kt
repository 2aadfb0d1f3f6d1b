package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.FlowCollector
import unnamed.DebugLog

/** Flow collector that sorts each emitted list before passing it on. */
internal class SortedRecordsCollector(
    private val collector: FlowCollector<List<GroupInfo?>>,
    private val viewModel: AIReplayViewModel
) : FlowCollector<List<GroupInfo?>> {

    override suspend fun emit(value: List<GroupInfo?>) {
        // sortedWith builds a new list, leaving the emitted list unchanged; equal keys keep their
        // order.
        val sorted = value.sortedWith(FunctionComparator(RecordSortSelector))
        DebugLog.debug(viewModel.RECORD_LIST_TAG, "5.sort size=" + sorted.size)
        collector.emit(sorted)
    }
}
