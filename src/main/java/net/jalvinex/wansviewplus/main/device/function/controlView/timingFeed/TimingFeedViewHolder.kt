/*
 * Renders one feed timing row and lets the user toggle it on the device. bindData formats the
 * time, from onceTimestamp for one-off timings or from startTime and the repeat days otherwise. It
 * fills the amount from the cached device's outlet count and attaches the listeners. A tap opens
 * the settings screen for that timing's no. A user toggle goes through changeTimingFeed: it shows
 * a loading dialog and sends the whole timing list through DeviceApiUnit. It then either stores
 * the new config in the device cache or rolls the row back.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView.timingFeed

import android.view.View
import android.widget.CompoundButton
import java.util.Calendar
import java.util.TimeZone
import net.jalvinex.base.adapter.ViewBindingViewHolder
import net.jalvinex.network2.model.bean.FeedTiming
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.LayoutTimingFeedItemBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.FeedTimeSettingActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import unnamed.ApiCallback
import unnamed.DateUtils
import unnamed.DialogRegistry
import unnamed.FeedTimingChecker
import unnamed.ToastUtils

class TimingFeedViewHolder constructor(
    private val binding: LayoutTimingFeedItemBinding,
    private val deviceId: String,
    private val deviceApiUnit: DeviceApiUnit
) : ViewBindingViewHolder<FeedTiming>(binding) {
    companion object {
        private const val LOADING = "LOADING"
    }

    fun onItemClicked(data: FeedTiming, view: View) {
        FeedTimeSettingActivity.start(binding.root.context, deviceId, data.no)
    }

    fun onSwitchChanged(data: FeedTiming, button: CompoundButton, isChecked: Boolean) {
        // bindData sets isChecked on recycled rows while the previous listener is still attached,
        // and onFail sets it too. Only a real tap has isPressed true, so only taps send a request.
        if (!button.isPressed) {
            return
        }
        changeTimingFeed(data, isChecked)
    }


    private fun changeTimingFeed(data: FeedTiming, enable: Boolean) {
        DialogRegistry.getInstance().showDialog(LOADING, binding.root.context)
        val entity = MainApplication.getApplication().deviceCache.get(deviceId)
        val originConfig = entity.feedTimingConfig
        // tgtConfig is the config sent to the device; it replaces the cached config only after a
        // successful request.
        val tgtConfig = originConfig.copy()

        // A one-off timing keeps its time of day but is moved to tomorrow if today's slot has
        // passed. Example: 08:00 re-enabled at 09:30 becomes 08:00 tomorrow. Otherwise
        // onceTimestamp is set to today's slot.
        val originOnceTimestamp = data.onceTimestamp
        if ("once" == data.type) {
            // Both calendars use the timing's tzName, so the kept hour, minute and second are read
            // in the device's zone and not the phone's.
            val originCalendar = Calendar.getInstance(TimeZone.getTimeZone(data.tzName))
            originCalendar.timeInMillis = data.onceTimestamp * 1000L
            val curCalendar = Calendar.getInstance(TimeZone.getTimeZone(data.tzName))
            val hour = originCalendar.get(Calendar.HOUR_OF_DAY)
            val minute = originCalendar.get(Calendar.MINUTE)
            val second = originCalendar.get(Calendar.SECOND)
            curCalendar.set(Calendar.HOUR_OF_DAY, hour)
            curCalendar.set(Calendar.MINUTE, minute)
            curCalendar.set(Calendar.SECOND, second)
            val curTime = curCalendar.timeInMillis
            if (curTime < System.currentTimeMillis()) {
                //起始时间设置为明天
                curCalendar.add(Calendar.DATE, 1)
            }
            data.onceTimestamp = curCalendar.timeInMillis / 1000
        }

        // The duplicate check runs only when enabling. On a clash the switch goes back to off and
        // nothing is sent.
        if (enable && FeedTimingChecker.isDuplicate(deviceId, data)) {
            DialogRegistry.getInstance().dismissDialog(LOADING, 0)
            binding.switchFeedTimeActive.isChecked = false
            ToastUtils.show(R.string.set_time_duplicate)
            return
        }
        // The toggled entry is found in tgtConfig by no. If none matches, the list is sent
        // unchanged and there is nothing to undo on failure.
        val feedingTiming = tgtConfig.timings?.find { it.no == data.no }
        feedingTiming?.let {
            it.enable = if (enable) 1 else 0
            it.onceTimestamp = data.onceTimestamp
        }

        tgtConfig.timings?.let { timings ->
            deviceApiUnit.setFeedTimings(deviceId, timings, object : ApiCallback<Any?> {
                // Restores the entry's enable flag, the once timestamp on both objects, and the
                // switch to their state before the toggle.
                override fun onFail(code: Int, message: String?) {
                    DialogRegistry.getInstance().dismissDialog(LOADING, 0)
                    feedingTiming?.let {
                        it.enable = if (enable) 0 else 1
                        it.onceTimestamp = originOnceTimestamp
                    }
                    data.onceTimestamp = originOnceTimestamp
                    binding.switchFeedTimeActive.isChecked = !enable
                    ToastUtils.show(binding.root, message)
                }

                // Later cache reads for this device see the new enable state and once time.
                override fun onSuccess(data: Any?) {
                    DialogRegistry.getInstance().dismissDialog(LOADING, 0)
                    MainApplication.getApplication().deviceCache.get(deviceId).feedTimingConfig =
                        tgtConfig
                }
            })
        }

    }

    private fun getFeedAmountText(data: FeedTiming): String {
        val camera = MainApplication.getApplication().deviceCache.get(deviceId)
        // The outlet count is clamped to 1..3, and a missing camera or count gives 1.
        val outlets = camera?.feedingOutlets?.coerceAtLeast(1)?.coerceAtMost(3) ?: 1
        // Per-outlet amounts are used only with at least two values and exactly one per outlet.
        // For example, 2 outlets with [3,5,7] uses [3,5], but 3 outlets with [3,5] falls back to
        // feedQuantity.
        val quantities = data.feedQuantities?.take(outlets)?.takeIf { it.size > 1 && it.size == outlets }
        if (quantities.isNullOrEmpty())
             return data.feedQuantity.toString()
        val left = binding.root.context.getString(R.string.common_left)
        val middle = binding.root.context.getString(R.string.common_middle)
        val right = binding.root.context.getString(R.string.common_right)
        return if (outlets == 2) {
            "$left ${quantities[0]},$right ${quantities[1]}"
        } else {
            "$left ${quantities[0]},$middle ${quantities[1]},$right ${quantities[2]}"
        }
    }

    override fun bindData(data: FeedTiming, position: Int) {
        binding.switchFeedTimeActive.isChecked = data.enable == 1
        if ("once" == data.type) {
            val onceCalendar = Calendar.getInstance(TimeZone.getTimeZone(data.tzName))
            onceCalendar.timeInMillis = data.onceTimestamp * 1000L
            val hour: Int = onceCalendar.get(Calendar.HOUR_OF_DAY)
            // Minutes are zero-padded and hours are not, so 7 and 5 show as 7:05.
            val minute: String =
                if (onceCalendar.get(Calendar.MINUTE) < 10) {
                    "0" + onceCalendar.get(
                        Calendar.MINUTE
                    )
                } else {
                    onceCalendar.get(
                        Calendar.MINUTE
                    ).toString()
                }
            binding.textFeedTime.text =
                "${binding.root.context.resources.getString(R.string.play_feed_time)}$hour:$minute"
            binding.textRepeat.text = binding.root.context.resources.getString(R.string.play_feed_time_once)
        } else {
            if (data.startTime == null) {
                data.startTime = "000000"
            }
            // startTime is read as HHmmss: dropping the last two characters and inserting a colon
            // turns 083000 into 08:30, and the null default shows 00:00.
            val hour = StringBuilder(
                data.startTime!!.substring(
                    0,
                    data.startTime!!.length - 2
                )
            ).insert(2, ":")

            binding.textFeedTime.text = "${binding.root.context.resources.getString(R.string.play_feed_time)}$hour"

            //重复周期
            val repeatContent: String =
                if (data.repeatWeekList.size >= 7) {
                    binding.root.context.resources.getString(R.string.set_everyday)
                } else {
                    // Days are sorted and mapped through index item - 1 of weekNamesMondayStart,
                    // so [3,1] lists the names at indexes 0 and 2, each followed by a space.
                    val repeat = data.repeatWeekList.sorted()
                    val builder = StringBuilder()
                    for (item in repeat) {
                        builder.append(DateUtils.weekNamesMondayStart[item - 1]).append(" ")
                    }
                    builder.toString()
                }
            binding.textRepeat.text = repeatContent
        }


        // Feed amount, split per outlet on multi-outlet devices
        binding.textFeedAmount.text = "${binding.root.context.resources.getString(R.string.play_feed_amount)}:${getFeedAmountText(data)}"

        // Listeners are rebound on every bind so a recycled row acts on its current entry.
        binding.root.setOnClickListener {
            onItemClicked(data, it)
        }

        binding.switchFeedTimeActive.setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchChanged(data, buttonView, isChecked)
        }
    }
}
