/*
 * Adds bottom spacing of space pixels, truncated to Int (12.7f gives 12), under each item, only
 * when the RecyclerView uses a GridLayoutManager; other layout managers get no offset.
 */
package net.jalvinex.wansviewplus.main.device

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AddDeviceItemDecoration(private val space: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            outRect.bottom = space.toInt()
        }
    }
}
