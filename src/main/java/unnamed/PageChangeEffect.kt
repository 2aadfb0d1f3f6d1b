package unnamed

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 在 [DeleteAccountScreen] 中收集 [PagerState.currentPage] 的变化时使用：
 *  - [currentPageOf]：从 [PagerState] 中读取当前页码
 *  - [PageChangeCollector]：收到页码后不做处理
 */
object PageChangeEffect {

    /** 读取 [PagerState] 的当前页码 */
    fun currentPageOf(state: PagerState): Int = state.currentPage

    /**
     * 收到页码变化后不做任何处理的 [FlowCollector]。
     */
    val PageChangeCollector: FlowCollector<Int> = object : FlowCollector<Int> {
        // snapshotFlow emits only when the page number actually changes, and each value is dropped
        // here.
        override suspend fun emit(value: Int) {
            // 页码变化后无额外处理
        }
    }
}
