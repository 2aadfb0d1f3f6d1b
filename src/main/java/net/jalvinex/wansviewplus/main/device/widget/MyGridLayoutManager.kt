/*
 * Extends GridLayoutManager to remember an item height: after each completed layout it walks child
 * indexes from the first visible position up to, but not including, the last, and stores the
 * height of the first child whose span size is 1.
 */
package net.jalvinex.wansviewplus.main.device.widget

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MyGridLayoutManager : GridLayoutManager {

    /**
     * Stays 0 until a child is measured; once it is nonzero, later layouts never change it.
     */
    var itemHeight: Int = 0

    constructor(context: Context?, spanCount: Int) : super(context, spanCount)

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        var first = findFirstVisibleItemPosition()
        val last = findLastVisibleItemPosition()

        if (first < 0 || last < 0 || last < first) return

        while (first < last) {
            val view = getChildAt(first)
            if (view != null) {
                val lp: LayoutParams = view.layoutParams as LayoutParams
                if (lp.spanSize == 1 && itemHeight == 0) {
                    itemHeight = view.height
                }
            }
            first++
        }
    }
}
