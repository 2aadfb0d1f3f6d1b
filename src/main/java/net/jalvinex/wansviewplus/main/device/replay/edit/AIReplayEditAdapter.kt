/*
 * Shows a list of timeline entries that the user can select for editing. The selection is a
 * mutable flag on each TimelineEditModel, and the list itself is not replaced. A single click or a
 * bulk select or unselect flips that flag and then calls notifyItemChanged for the row so it
 * rebinds. recordType is handed to each holder when the holder is created. The optional callback
 * runs after every single-row toggle.
 */
package net.jalvinex.wansviewplus.main.device.replay.edit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import net.jalvinex.base.adapter.ViewBindingListAdapter
import net.jalvinex.base.adapter.ViewBindingViewHolder
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ItemAiTimelineEditBinding
import unnamed.ModeRoutingDownloader

class AIReplayEditAdapter(private val onItemClick: (() -> Unit)? = null) :
    ViewBindingListAdapter<TimelineEditModel>(
        diffCallBack
    ) {

    /**
     * Read only in provideViewHolder, so holders that already exist keep the value they were
     * created with.
     */
    var recordType = ModeRoutingDownloader.MODE_PRIMARY

    /**
     * Flips the flag on the shared model in place, then redraws that row before telling the host.
     */
    internal fun onItemClick(model: TimelineEditModel, position: Int) {
        model.isSelect = !model.isSelect
        notifyItemChanged(position)
        onItemClick?.invoke()
    }

    /**
     * On an empty list, both this and hasUnselected return false.
     */
    fun hasSelected(): Boolean = currentList.any { it.isSelect }

    fun hasUnselected(): Boolean = currentList.any { !it.isSelect }

    override fun layoutId(position: Int): Int = R.layout.item_ai_timeline_edit

    override fun provideViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewBindingViewHolder<TimelineEditModel> {
        val binding = ItemAiTimelineEditBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AIReplayEditViewHolder(recordType, binding, ::onItemClick)
    }

    fun selectAll() {
        // Notifies only the rows whose flag actually changes, so rows that are already selected
        // are not rebound.
        currentList.forEachIndexed { index, timelineEditModel ->
            if (!timelineEditModel.isSelect) {
                timelineEditModel.isSelect = true
                notifyItemChanged(index)
            }
        }
    }

    fun unselectAll() {
        currentList.forEachIndexed { index, timelineEditModel ->
            if (timelineEditModel.isSelect) {
                timelineEditModel.isSelect = false
                notifyItemChanged(index)
            }
        }
    }

    companion object {

        private val diffCallBack = object : DiffUtil.ItemCallback<TimelineEditModel>() {
            // Rows match by id. Their contents are compared with the model's own equality.
            override fun areItemsTheSame(oldItem: TimelineEditModel, newItem: TimelineEditModel): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: TimelineEditModel, newItem: TimelineEditModel): Boolean = oldItem == newItem
        }
    }
}
