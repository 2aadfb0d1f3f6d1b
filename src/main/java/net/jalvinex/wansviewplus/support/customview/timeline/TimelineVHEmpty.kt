/*
 * Binds an empty timeline row by showing only the root's first level children and hiding the rest,
 * so level 2 with four children shows children 0 and 1 only.
 */
package net.jalvinex.wansviewplus.support.customview.timeline

import androidx.core.view.children
import androidx.core.view.isVisible
import net.jalvinex.base.adapter.ViewBindingViewHolder
import net.jalvinex.wansviewplus.databinding.ItemAiTimelineEmptyBinding

class TimelineVHEmpty(private val binding: ItemAiTimelineEmptyBinding) :
    ViewBindingViewHolder<TimelineModel>(binding) {
    override fun bindData(data: TimelineModel, position: Int) {
        val level = data.level
        for ((index, view) in binding.root.children.withIndex()) {
            view.isVisible = index < level
        }
    }

}
