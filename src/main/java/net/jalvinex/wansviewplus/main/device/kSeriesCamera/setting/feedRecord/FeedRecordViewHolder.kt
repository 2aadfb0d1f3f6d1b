/*
 * Fills one feed-log row with a time from ctime, an amount text, and an icon and label chosen by
 * the trigger string. Manual, timing and mechanical feeds show the amount. remainNotify, feedStuck
 * and feedLack hide it. For remainNotify, feedType 2 selects water icons and labels and any other
 * type selects food ones, while isShortage picks between shortage and full.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedRecord

import android.view.View
import net.jalvinex.base.adapter.ViewBindingViewHolder
import net.jalvinex.network2.model.bean.FeedLog
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.LayoutFeedLogItemBinding
import unnamed.DateUtils

class FeedRecordViewHolder(private val binding: LayoutFeedLogItemBinding) :
    ViewBindingViewHolder<FeedLog>(binding) {

    override fun bindData(data: FeedLog, position: Int) {

        binding.textFeedTime.text = DateUtils.formatCompactDateTime(data.ctime)
        //喂食日志需要展示喂食数量功能，而其他日志不需要
        binding.textFeedAmount.text = getFeedAmountText(data)
        // A trigger matching no branch leaves the icon, label and amount visibility as a recycled
        // view last had them.
        when(data.trigger){
            "manual" -> {
                binding.imageFeedType.setImageResource(R.drawable.ic_feeding_record_manual)
                binding.textFeedType.text = binding.root.context.getString(R.string.set_feed_type_manual)
                binding.textFeedAmount.visibility = View.VISIBLE
            }
            "timing" -> {
                binding.imageFeedType.setImageResource(R.drawable.ic_feeding_record_timing)
                binding.textFeedType.text = binding.root.context.getString(R.string.set_feed_type_timing)
                binding.textFeedAmount.visibility = View.VISIBLE
            }
            "mechanical" -> {
                binding.imageFeedType.setImageResource(R.drawable.ic_feeding_record_mechanical)
                binding.textFeedType.text = binding.root.context.getString(R.string.set_feed_type_mechanical)
                binding.textFeedAmount.visibility = View.VISIBLE
            }
            "remainNotify" -> {
                when(data.feedType){
                    2 -> {
                        //宠物饮水机
                        if(data.isShortage()){
                            binding.imageFeedType.setImageResource(R.drawable.icon_water_shortage)
                            binding.textFeedType.text =  binding.root.context.getString(R.string.set_feed_type_water_lack)
                        }else{
                            binding.imageFeedType.setImageResource(R.drawable.icon_water_full)
                            binding.textFeedType.text =  binding.root.context.getString(R.string.set_feed_type_water_full)
                        }
                    }
                    else -> {
                        if(data.isShortage()){
                            binding.imageFeedType.setImageResource(R.drawable.ic_shortage)
                            binding.textFeedType.text =  binding.root.context.getString(R.string.set_feed_type_lack)
                        }else{
                            binding.imageFeedType.setImageResource(R.drawable.ic_full)
                            binding.textFeedType.text =  binding.root.context.getString(R.string.set_feed_type_full)
                        }
                    }
                }
                // Amount is hidden for both water and food remain notices.
                binding.textFeedAmount.visibility = View.GONE
            }
            "feedStuck" -> {
                binding.imageFeedType.setImageResource(R.drawable.ic_food_stuck_mid)
                binding.textFeedType.text =  binding.root.context.getString(R.string.set_feed_type_stuck)
                binding.textFeedAmount.visibility = View.GONE
            }
            "feedLack" -> {
                binding.imageFeedType.setImageResource(R.drawable.ic_shortage)
                binding.textFeedType.text =  binding.root.context.getString(R.string.set_feed_type_lack)
                binding.textFeedAmount.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the amount text. The per-outlet list is used only when both feedQuantities and
     * outlets are non-null and non-empty; otherwise the single feedQuantity is shown. Three or
     * more values give "Left a,Middle b,Right c" and drop any extras, so [1,3,5,7] shows 1, 3 and
     * 5. One or two values give "Left a,Right b", with 0 filling a missing second value, so [2]
     * gives "Left 2,Right 0".
     */
    private fun getFeedAmountText(data: FeedLog): String {
        var feedQuantities: List<Int>? = data.feedQuantities
        val outlets: List<Int>? = data.outlets
        //如果已存在多个口数量信息，则优先展示多个口的数量
        feedQuantities = if (null == feedQuantities ||
            null == outlets ||
            outlets.isEmpty() ||
            feedQuantities.isEmpty()
        ) {
            null
        } else {
            feedQuantities
        }
        val feedAmountText = feedQuantities?.let {
            if (it.isNotEmpty()) {
                val feedAmountText = if (it.size >= 3) {
                    "${binding.root.context.getString(R.string.common_left)} " +
                            "${it[0]}," +
                            "${binding.root.context.getString(R.string.common_middle)} " +
                            "${it[1]}," +
                            "${binding.root.context.getString(R.string.common_right)} " +
                            "${it[2]}"
                } else {
                    "${binding.root.context.getString(R.string.common_left)} " +
                            "${it[0]}," +
                            "${binding.root.context.getString(R.string.common_right)} " +
                            "${if (1 < it.size) it[1] else 0}"
                }
                feedAmountText
            } else {
                data.feedQuantity.toString()
            }
        }?: data.feedQuantity.toString()
        return feedAmountText
    }
}
