/*
 * Binds a timeline data row: it picks backgrounds for the row and its tag strip from the model's
 * recordType and ReplayStyle, then fills the strip's children from the model's tags up to its
 * level. Every branch sets both backgrounds, passing 0 to clear one, so a recycled holder never
 * keeps the look of the row it showed before.
 */
package net.jalvinex.wansviewplus.support.customview.timeline

import android.widget.ImageView
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import net.jalvinex.base.adapter.ViewBindingViewHolder
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ItemAiTimelineDataBinding

class TimelineVHData(private val binding: ItemAiTimelineDataBinding) :
    ViewBindingViewHolder<TimelineModel>(binding) {
    override fun bindData(data: TimelineModel, position: Int) {
        // Only recordType "2" varies the tag strip background by style: the strip gets a rounded
        // background in NORMAL and none in the other styles, where the row background carries the
        // look.
        if (data.recordType == "2") {
            when (data.style) {
                ReplayStyle.NORMAL -> {
                    binding.root.setBackgroundResource(0)
                    binding.layoutTags.setBackgroundResource(R.drawable.bd_round_corner_primary_40)
                }
                ReplayStyle.FULL -> {
                    binding.root.setBackgroundResource(R.drawable.bd_primary_40)
                    binding.layoutTags.setBackgroundResource(0)
                }
                ReplayStyle.FALL_START -> {
                    binding.root.setBackgroundResource(R.drawable.bd_round_corner_primary_40_end)
                    binding.layoutTags.setBackgroundResource(0)
                }
                ReplayStyle.FALL_END -> {
                    binding.root.setBackgroundResource(R.drawable.bd_round_corner_primary_40_start)
                    binding.layoutTags.setBackgroundResource(0)
                }
            }
        } else {
            // Any other record type always keeps the rounded strip background and changes only the
            // row background per style.
            binding.layoutTags.setBackgroundResource(R.drawable.bd_round_corner_primary_64)
            when (data.style) {
                ReplayStyle.NORMAL -> {
                    binding.root.setBackgroundResource(0)
                }
                ReplayStyle.FULL -> {
                    binding.root.setBackgroundResource(R.drawable.bd_primary_40)
                }
                ReplayStyle.FALL_START -> {
                    binding.root.setBackgroundResource(R.drawable.bd_round_corner_primary_40_end)
                }
                ReplayStyle.FALL_END -> {
                    binding.root.setBackgroundResource(R.drawable.bd_round_corner_primary_40_start)
                }
            }
        }
        val level = data.level
        // Children below level show a tag icon when a tag exists, or stay invisible and keep their
        // space when not; the rest are gone. With level 3, one tag and five children, child 0
        // shows the icon, children 1 and 2 are invisible, and 3 and 4 are gone.
        for ((index, view) in binding.layoutTags.children.withIndex()) {
            if (index < level) {
                if (index < data.tags.size) {
                    view.isVisible = true
                    // Any child that reaches this cast must be an ImageView, or it throws
                    // ClassCastException.
                    view  as ImageView
                    view.setImageResource(data.tags[index].iconRes)
                } else {
                    //占位
                    view.isInvisible = true
                }
            } else {
                view.isGone = true
            }
        }
    }

}
