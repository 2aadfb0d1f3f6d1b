/*
 * Animates the pager to page 1, suspending until the scroll finishes.
 */
package net.jalvinex.wansviewplus.main.cloud

import androidx.compose.foundation.pager.PagerState

class ScrollToSecondPage(private val state: PagerState) {
    suspend operator fun invoke() {
        state.animateScrollToPage(1)
    }
}
