/*
 * Suspends while animating the pager to page 1; it needs a coroutine.
 */
package net.jalvinex.wansviewplus.main.cloud

import androidx.compose.foundation.pager.PagerState

class ResetToSecondPage(private val state: PagerState) {
    suspend operator fun invoke() {
        state.animateScrollToPage(1)
    }
}
