/*
 * Receives each layout snapshot from a flow and copies the list's first visible item index into a
 * shared MutableIntState, logging it under the activity's tag.
 */
package net.jalvinex.wansviewplus.main.device

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.flow.FlowCollector
import unnamed.DebugLog

class ScrollPositionCollector(
    private val listState: LazyListState,
    private val activity: AddDeviceSelectActivity,
    private val firstVisibleItem: MutableIntState
) : FlowCollector<LazyListLayoutInfo> {
    override suspend fun emit(value: LazyListLayoutInfo) {
        updateScrollPosition(value)
    }

    private suspend fun updateScrollPosition(info: LazyListLayoutInfo) {
        // The index is read from listState when emit runs; the emitted layout info only acts as
        // the trigger.
        val firstVisibleItemIndex = listState.firstVisibleItemIndex
        if (firstVisibleItemIndex == -1) return

        firstVisibleItem.intValue = firstVisibleItemIndex
        DebugLog.d(activity.TAG, "itemPosition: $firstVisibleItemIndex")
    }
}
