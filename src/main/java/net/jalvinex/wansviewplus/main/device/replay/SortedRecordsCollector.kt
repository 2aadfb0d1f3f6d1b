/*
 * Wraps a downstream collector, casts each value to a GroupInfo list, and forwards it sorted by
 * start time.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.FlowCollector
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean.GroupInfo
import unnamed.DebugLog

/** Flow collector that sorts each emitted list before passing it on. */
internal class SortedRecordsCollector(
    private val collector: FlowCollector<Any?>,
    private val viewModel: AIReplayViewModel
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast is unchecked, so a non-list value throws here, while wrong element types fail
        // only in the comparator.
        val list = value as List<GroupInfo>
        // sortedWith returns a new list and leaves the input unchanged.
        val sorted = list.sortedWith(FunctionComparator(StartTimeComparator))
        DebugLog.debug(viewModel.RECORD_LIST_TAG, "5.sort size=" + sorted.size)
        collector.emit(sorted)
    }
}
