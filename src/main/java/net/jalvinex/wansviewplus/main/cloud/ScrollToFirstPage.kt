/*
 * Animates the pager to page 0, suspending until the scroll finishes.
 */
package net.jalvinex.wansviewplus.main.cloud

import androidx.compose.foundation.pager.PagerState

class ScrollToFirstPage(private val state: PagerState) {
    suspend operator fun invoke() {
        state.animateScrollToPage(0)
    }
}
