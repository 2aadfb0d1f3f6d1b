/*
 * Builds the rows of a timeline list, choosing one of four holder types by two things: whether a
 * row carries data, and the mode fixed at construction. layoutId returns one of only two layout
 * ids, and that id comes back as viewType in provideViewHolder, where the mode picks the standard
 * or the medium binding. The submitList overloads store a date and then hand the list to the base
 * adapter, whose DiffUtil callback pairs rows by id and redraws a row when the two models are not
 * equal.
 */
package net.jalvinex.wansviewplus.support.customview.timeline

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import net.jalvinex.base.adapter.ViewBindingListAdapter
import net.jalvinex.base.adapter.ViewBindingViewHolder
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ItemAiTimelineDataBinding
import net.jalvinex.wansviewplus.databinding.ItemAiTimelineDataMediumBinding
import net.jalvinex.wansviewplus.databinding.ItemAiTimelineEmptyBinding
import net.jalvinex.wansviewplus.databinding.ItemAiTimelineEmptyMediumBinding

/**
 * A timelineMode of 0 selects the standard bindings for both data and empty rows; any other value
 * selects the Medium bindings for both.
 */
class TimelineAdapter(private val timelineMode: Int = 0) :
    ViewBindingListAdapter<TimelineModel>(diffCallBack) {

    /**
     * Both overloads set this before the list is handed over; nothing in this file reads it.
     */
    var date: String? = null

    /**
     * The medium layouts are never returned here, so view-type recycling only separates data rows
     * from empty rows, and the medium choice is made in provideViewHolder.
     */
    override fun layoutId(position: Int): Int {
        return if (currentList[position].isData) {
            R.layout.item_ai_timeline_data
        } else {
            R.layout.item_ai_timeline_empty
        }
    }

    override fun provideViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewBindingViewHolder<TimelineModel> {
        // Any viewType other than the data layout falls into the empty branch.
        return when (viewType) {
            R.layout.item_ai_timeline_data -> {
                if (timelineMode == 0) {
                    TimelineVHData(
                        ItemAiTimelineDataBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )!!
                    )
                } else {
                    TimelineVHDataMedium(
                        ItemAiTimelineDataMediumBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }
            }
            else -> {
                if (timelineMode == 0) {
                    TimelineVHEmpty(
                        ItemAiTimelineEmptyBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                } else {
                    TimelineVHEmptyMedium(
                        ItemAiTimelineEmptyMediumBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }
            }
        }
    }

    /**
     * The callback is passed to the base submission, so it runs when the new list has been
     * committed, after the date has already changed.
     */
    fun submitList(date: String, list: MutableList<TimelineModel>, commitCallback: Runnable) {
        this.date = date
        submitList(list, commitCallback)
    }

    fun submitList(date: String, list: MutableList<TimelineModel>) {
        this.date = date
        submitList(list)
    }

    companion object {
        private val diffCallBack = object : DiffUtil.ItemCallback<TimelineModel>() {
            override fun areItemsTheSame(oldItem: TimelineModel, newItem: TimelineModel): Boolean {
                // Matching on id lets DiffUtil treat an edited row with the same id as a change,
                // not as a removal and an insertion.
                return oldItem.id == newItem.id
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(
                oldItem: TimelineModel,
                newItem: TimelineModel
            ): Boolean {
                // The result depends on TimelineModel's equals: structural for a data class,
                // identity otherwise. The suppression silences the lint warning about this
                // comparison.
                return oldItem == newItem
            }
        }
    }
}
