/*
 * Lists the FeedTiming entries of one device, with every row using the same item layout. Each view
 * holder it creates gets the adapter's deviceId and a new DeviceApiUnit built from the parent's
 * context, so a row can send its own switch changes. Submitted lists are diffed with the companion
 * callback.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView.timingFeed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import net.jalvinex.base.adapter.ViewBindingListAdapter
import net.jalvinex.base.adapter.ViewBindingViewHolder
import net.jalvinex.network2.model.bean.FeedTiming
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.LayoutTimingFeedItemBinding
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit

class TimingFeedAdapter constructor(val deviceId: String) :
    ViewBindingListAdapter<FeedTiming>(
        diffCallBack
    ) {


    override fun layoutId(position: Int): Int {
        return R.layout.layout_timing_feed_item
    }


    override fun provideViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewBindingViewHolder<FeedTiming> {
        val binding = LayoutTimingFeedItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TimingFeedViewHolder(binding, deviceId, DeviceApiUnit(parent.context))

    }

    companion object {

        /**
         * 数据更新回调
         */
        private val diffCallBack = object : DiffUtil.ItemCallback<FeedTiming>() {
            override fun areItemsTheSame(
                oldItem: FeedTiming,
                newItem: FeedTiming
            ): Boolean {
                // Entries with equal no are the same timing slot, so an edited slot is reported as
                // a change rather than a removal plus an insertion.
                return oldItem.no == newItem.no
            }

            override fun areContentsTheSame(
                oldItem: FeedTiming,
                newItem: FeedTiming
            ): Boolean {
                // The row is redrawn whenever the two entries differ by equality, including tzName
                // or enable.
                return oldItem == newItem
            }
        }
    }
}
