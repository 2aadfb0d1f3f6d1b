/*
 * Feeds a list of Timings into rows of layout_baby_timing_item, one TimingViewHolder per row, for
 * the feeding reminder or night light list chosen by the factory used. Every holder gets the same
 * device id, list type and one shared DeviceApiUnit.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.baby

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import net.jalvinex.base.adapter.ViewBindingListAdapter
import net.jalvinex.base.adapter.ViewBindingViewHolder
import net.jalvinex.network2.model.bean.Timings
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.LayoutBabyTimingItemBinding
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit

class TimingAdapter(
    private val deviceId: String,
    private val type: Int
) : ViewBindingListAdapter<Timings>(diffCallBack) {

    companion object {
        /**
         * Rows are matched by no and rebound when equals differs; e.g. if timing no 3 changes its
         * time, that row is rebound rather than removed and added again.
         */
        private val diffCallBack: DiffUtil.ItemCallback<Timings> = object : DiffUtil.ItemCallback<Timings>() {
            override fun areContentsTheSame(oldItem: Timings, newItem: Timings): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: Timings, newItem: Timings): Boolean {
                return oldItem.no == newItem.no
            }
        }

        fun newFeedAdapter(deviceId: String): TimingAdapter {
            return TimingAdapter(deviceId, TimingListActivity.TYPE_FEED_REMINDER)
        }

        fun newNightLightAdapter(deviceId: String): TimingAdapter {
            return TimingAdapter(deviceId, TimingListActivity.TYPE_NIGHT_LIGHT)
        }
    }

    private var deviceApiUnit: DeviceApiUnit? = null

    override fun layoutId(position: Int): Int {
        return R.layout.layout_baby_timing_item
    }

    override fun provideViewHolder(parent: ViewGroup, viewType: Int): ViewBindingViewHolder<Timings> {
        // Created once from the first parent's context and then shared by every later holder.
        if (deviceApiUnit == null) {
            deviceApiUnit = DeviceApiUnit(parent.context)
        }
        val holder = TimingViewHolder(
            LayoutBabyTimingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            deviceId,
            type,
            deviceApiUnit!!
        )
        return holder
    }
}
