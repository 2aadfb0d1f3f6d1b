/*
 * Wraps an animated scroll of listState to a fixed index as a suspend call.
 */
package net.jalvinex.wansviewplus.main.device

import androidx.compose.foundation.lazy.LazyListState

class ScrollToItemLambda(
    private val listState: LazyListState,
    private val index: Int
) {

    suspend operator fun invoke() {
        listState.animateScrollToItem(index)
    }
}
