/*
 * Binds FeedLog items to rows inflated from layout_feed_log_item, with one layout for every
 * position. Each row is bound by FeedRecordViewHolder. For diffing, ctime is the item's identity
 * and equals decides whether contents changed, so two logs with the same ctime count as the same
 * row.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedRecord

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import net.jalvinex.base.adapter.ViewBindingListAdapter
import net.jalvinex.base.adapter.ViewBindingViewHolder
import net.jalvinex.network2.model.bean.FeedLog
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.LayoutFeedLogItemBinding

class FeedRecordAdapter : ViewBindingListAdapter<FeedLog>(diffCallBack) {

    override fun layoutId(position: Int): Int {
        return R.layout.layout_feed_log_item
    }

    override fun provideViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewBindingViewHolder<FeedLog> {
        // attachToParent is false because RecyclerView adds the item view itself.
        val inflate = LayoutFeedLogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FeedRecordViewHolder(inflate)
    }

    companion object {
        private val diffCallBack = object : DiffUtil.ItemCallback<FeedLog>() {
            override fun areItemsTheSame(oldItem: FeedLog, newItem: FeedLog): Boolean {
                // Identity is the creation time alone. A log whose ctime changes is treated as
                // removed and re-inserted.
                return oldItem.ctime == newItem.ctime
            }

            override fun areContentsTheSame(oldItem: FeedLog, newItem: FeedLog): Boolean {
                return oldItem == newItem
            }
        }
    }
}
