/*
 * Watches the list layout by turning reads of listState.layoutInfo into a snapshot flow and
 * passing each new value to a ScrollPositionCollector that updates firstVisibleItem.
 */
package net.jalvinex.wansviewplus.main.device

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow

class ScrollPositionObserver(
    private val listState: LazyListState,
    private val activity: AddDeviceSelectActivity,
    private val firstVisibleItem: MutableIntState
) {
    private fun readLayoutInfo(state: LazyListState): LazyListLayoutInfo {
        return state.layoutInfo
    }

    /**
     * Suspends as long as the calling coroutine runs, since a snapshot flow never completes on its
     * own.
     */
    suspend fun observe() {
        snapshotFlow { readLayoutInfo(listState) }.collect(
            ScrollPositionCollector(
                listState = listState,
                activity = activity,
                firstVisibleItem = firstVisibleItem
            )
        )
    }
}
