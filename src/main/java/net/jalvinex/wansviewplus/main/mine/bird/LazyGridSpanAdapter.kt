/*
 * Turns the lazy grid's index-based span callback into one keyed by item. It looks up the list
 * element at the index and hands that element, with the span scope, to the supplied function.
 */
package net.jalvinex.wansviewplus.main.mine.bird

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class LazyGridSpanAdapter(
    private val function: (LazyGridItemSpanScope, Any?) -> GridItemSpan,
    private val list: List<Any?>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

    fun getItemSpan(lazyGridItemSpanScope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // The index must be within the list's bounds, or the lookup throws.
        return function(lazyGridItemSpanScope, list[index])
    }

    override fun invoke(lazyGridItemSpanScope: LazyGridItemSpanScope, num: Int): GridItemSpan {
        return getItemSpan(lazyGridItemSpanScope, num)
    }
}
