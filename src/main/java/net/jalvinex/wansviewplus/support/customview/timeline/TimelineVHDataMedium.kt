/*
 * Binds the medium timeline data row with the same rules as the regular one: backgrounds follow
 * recordType and ReplayStyle, and the tag strip's children are filled from the model's tags up to
 * its level. Each branch assigns both the row and the strip backgrounds, clearing one with 0, so a
 * recycled holder shows no leftover background.
 */
package net.jalvinex.wansviewplus.support.customview.timeline

import android.widget.ImageView
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import net.jalvinex.base.adapter.ViewBindingViewHolder
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ItemAiTimelineDataMediumBinding

class TimelineVHDataMedium(private val binding: ItemAiTimelineDataMediumBinding) :
    ViewBindingViewHolder<TimelineModel>(binding) {
    override fun bindData(data: TimelineModel, position: Int) {
        // With recordType "2" only NORMAL gives the tag strip a rounded background; FULL,
        // FALL_START and FALL_END clear it and style the row instead.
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
            // For every other record type the strip always gets this background, and only the row
            // background depends on style.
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
        // A child at an index below level shows the matching tag icon, or turns invisible to hold
        // its place when tags run out; children at level or above are gone. For example, level 2
        // with no tags leaves children 0 and 1 invisible and hides the rest.
        for ((index, view) in binding.layoutTags.children.withIndex()) {
            if (index < level) {
                if (index < data.tags.size) {
                    view.isVisible = true
                    // Each child reaching this cast has to be an ImageView, otherwise a
                    // ClassCastException is thrown.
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
