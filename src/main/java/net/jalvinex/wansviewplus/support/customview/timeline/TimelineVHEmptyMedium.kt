/*
 * Binds an empty medium timeline row: root children with an index below level are visible and the
 * others are gone, so level 0 hides them all.
 */
package net.jalvinex.wansviewplus.support.customview.timeline

import androidx.core.view.children
import androidx.core.view.isVisible
import net.jalvinex.base.adapter.ViewBindingViewHolder
import net.jalvinex.wansviewplus.databinding.ItemAiTimelineEmptyMediumBinding

class TimelineVHEmptyMedium(private val binding: ItemAiTimelineEmptyMediumBinding) :
    ViewBindingViewHolder<TimelineModel>(binding) {
    override fun bindData(data: TimelineModel, position: Int) {
        val level = data.level
        for ((index, view) in binding.root.children.withIndex()) {
            view.isVisible = index < level
        }
    }

}
