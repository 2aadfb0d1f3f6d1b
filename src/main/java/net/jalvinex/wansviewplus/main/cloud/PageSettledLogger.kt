/*
 * On each call it logs the pager's current page. It also clears isEventBird and moves the
 * fragment's title tab to match.
 */
package net.jalvinex.wansviewplus.main.cloud

import androidx.compose.foundation.pager.PagerState
import unnamed.DebugLog

class PageSettledLogger(private val state: PagerState, private val fragment: CloudNewFragment) {

    suspend operator fun invoke() {
        DebugLog.infoTagged("CloudWebFragment", "当前选中页面下标：${state.currentPage}")
        fragment.isEventBird = false
        fragment.setTitleTabPosition(state.currentPage)
    }
}
