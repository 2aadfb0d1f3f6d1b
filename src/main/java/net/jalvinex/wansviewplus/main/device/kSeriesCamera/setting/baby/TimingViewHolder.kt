/*
 * Shows one schedule entry (Timings) in a list row and lets the user turn it on or off. bindData
 * fills the time, repeat and tip texts from the entry and the device's cached settings, then links
 * a row tap to a detail screen and the switch to changeTimingFeed. For type 0, changeTimingFeed
 * edits a copy of the cached nightlight config; for any other type it edits the baby feed config.
 * It sends the whole timings list through DeviceApiUnit and saves the copy to the cache on
 * success, or restores the entry and the switch on failure. A "once" entry is moved to its next
 * occurrence before it is sent.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.baby

import android.view.View
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.TimeZone
import net.jalvinex.base.adapter.ViewBindingViewHolder
import net.jalvinex.network2.model.bean.BabyFeedConfig
import net.jalvinex.network2.model.bean.NightlightConfig
import net.jalvinex.network2.model.bean.Timings
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.LayoutBabyTimingItemBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import unnamed.ApiCallback
import unnamed.DateUtils
import unnamed.DialogRegistry
import unnamed.TimingConflictChecker
import unnamed.ToastUtils

/**
 * type chooses the branch in every method: 0 for the nightlight screens and calls, any other value
 * for baby feed.
 */
class TimingViewHolder(private val binding: LayoutBabyTimingItemBinding,
                       private val deviceId: String,
                       private val type: Int,
                       private val deviceApiUnit: DeviceApiUnit) : ViewBindingViewHolder<Timings>(binding) {
    companion object {
        /**
         * Key passed to showDialog and to each dismissDialog, so the same loading dialog closes on
         * conflict, failure and success.
         */
        private const val LOADING = "LOADING"
    }

    override fun bindData(data: Timings, position: Int) {
        val device = MainApplication.getApplication().deviceCache.get(deviceId)
        binding.switchBabyTiming.isChecked = data.enable == 1
        binding.textBabyTimingTips.text = if (type == 0) {
            val state = if ("on" == data.state) ContextCompat.getString(binding.root.context, R.string.play_light_on) else ContextCompat.getString(binding.root.context, R.string.play_light_off)
            ContextCompat.getString(binding.root.context, R.string.set_actuation_switch) + ":" + state
        } else {
            ContextCompat.getString(binding.root.context, R.string.set_remakes) + ":" + data.note
        }
        if ("once" == data.type) {
            // A once entry's onceTimestamp is in seconds and is read in the device's time zone,
            // not the phone's; 7 h 5 min comes out as "07:05" through the padding below.
            val tzCalendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone(device.timeConfig.tzName))
            tzCalendar.timeInMillis = data.getOnceTimestamp().times(1000L)
            var hour = tzCalendar[Calendar.HOUR_OF_DAY]
            var min = tzCalendar[Calendar.MINUTE]
            val hourStr = if (hour < 10) "0$hour" else "$hour"
            val minuteStr = if (min < 10) "0$min" else "$min"
            binding.textBabyTimingTime.text = "$hourStr:$minuteStr"
            binding.textBabyTimingRepeat.text = ContextCompat.getString(binding.root.context, R.string.play_feed_time_once)
        } else {
            // startTime is HHmmss, and a missing value is written back into the entry as midnight.
            // The last two digits (seconds) are dropped and a colon goes after the hour, so
            // "083000" becomes "0830" and shows as "08:30".
            if (data.startTime == null) {
                data.startTime = "000000"
            }
            val replaceIndex: Int = data.startTime!!.length - 2
            val temp = StringBuilder(data.startTime!!.substring(0, replaceIndex))
            binding.textBabyTimingTime.text = temp.insert(2, ":").toString()
            val repeat: String
            // Seven or more days read as every day. Otherwise days are sorted and counted from 1,
            // so day 1 takes the first name of the Monday-first list, and [3, 1] shows the first
            // then the third name, each followed by a space.
            if (data.repeatWeekList.size >= 7) {
                repeat = ContextCompat.getString(binding.root.context, R.string.set_everyday)
            } else {
                val repeatList: List<Int> = data.repeatWeekList.sorted()
                val temp1: StringBuilder = StringBuilder()
                for (day in repeatList) {
                    temp1.append(DateUtils.weekNamesMondayStart[day - 1]).append(" ")
                }
                repeat = temp1.toString()
            }
            binding.textBabyTimingRepeat.text = repeat
        }
        binding.root.setOnClickListener { view -> openTimingDetail(data, view) }
        binding.switchBabyTiming.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                changeTimingFeed(type, device, data, isChecked)
            }
        }
    }

    fun openTimingDetail(timings: Timings, v: View) {
        if (this.type == 0) {
            TimingNightLampActivity.start(binding.root.context, deviceId, timings)
        } else {
            TimingFeedActivity.start(binding.root.context, deviceId, timings)
        }
    }

    private fun changeTimingFeed(type: Int, camera: Camera, data: Timings, enable: Boolean) {
        DialogRegistry.getInstance().showDialog(LOADING, binding.root.context)
        // Kept so a refused change can bring back the once time that the rescheduling below
        // overwrites.
        val originOnceTimestamp = data.onceTimestamp
        // Puts back what a refused change set: the sent entry, the row's timestamp and its switch.
        fun undoChange(timings: Timings?) {
            timings?.apply {
                // The opposite of the requested state, because the entry was set to the requested
                // value before sending.
                this.enable = if (enable) 0 else 1
                this.onceTimestamp = originOnceTimestamp
            }
            data.onceTimestamp = originOnceTimestamp
            binding.switchBabyTiming.isChecked = !enable
        }
        if ("once" == data.type) {
            // Builds today's date in the device zone with the once entry's hour, minute and
            // second, and moves it a day ahead if that moment has passed. A 07:00 entry enabled at
            // 09:00 device time is sent as 07:00 tomorrow, in seconds.
            val tzOnceCalendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone(camera.timeConfig.tzName))
            tzOnceCalendar.timeInMillis = data.getOnceTimestamp().times(1000L)
            val tzNextCalendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone(camera.timeConfig.tzName))
            tzNextCalendar[Calendar.HOUR_OF_DAY] = tzOnceCalendar[Calendar.HOUR_OF_DAY]
            tzNextCalendar[Calendar.MINUTE] = tzOnceCalendar[Calendar.MINUTE]
            tzNextCalendar[Calendar.SECOND] = tzOnceCalendar[Calendar.SECOND]
            if (tzNextCalendar.timeInMillis < System.currentTimeMillis()) {
                tzNextCalendar.add(Calendar.DATE, 1)
            }
            data.onceTimestamp = (tzNextCalendar.timeInMillis / 1000).toString()
        }
        // Only enabling is checked against other timings; on a conflict nothing is sent and the
        // switch goes back off.
        if (enable && TimingConflictChecker.hasConflict(type, deviceId, data)) {
            //冲突
            DialogRegistry.getInstance().dismissDialog(LOADING, 0)
            binding.switchBabyTiming.isChecked = false
            ToastUtils.showToast(R.string.set_time_duplicate)
            return
        }
        if (type == 0) {
            val nightlightConfig: NightlightConfig = MainApplication.getApplication().deviceCache.get(deviceId).nightlightConfig
            // The entry is found in the copy by its no field, and the copy is stored in the device
            // cache only in onSuccess.
            val updatedConfig = nightlightConfig.copy()
            val timingsList = updatedConfig.timings
            val timings = timingsList?.find { it.no == data.no }
            timings?.apply {
                this.enable = if (enable) 1 else 0
                this.onceTimestamp = data.onceTimestamp
            }
            if(timingsList != null) {
                // Sends the full timings list together with the copy's state, not just the changed
                // entry.
                deviceApiUnit.setNightLightTimings(camera.gatewayUrl, deviceId, updatedConfig.state, timingsList, object : ApiCallback<Any> {
                    override fun onFail(errorCode: Int, errorMsg: String?) {
                        DialogRegistry.getInstance().dismissDialog(LOADING, 0)
                        undoChange(timings)
                        ToastUtils.showMessage(binding.root, errorMsg)
                    }

                    override fun onSuccess(data: Any?) {
                        DialogRegistry.getInstance().dismissDialog(LOADING, 0)
                        MainApplication.getApplication().deviceCache.get(deviceId).nightlightConfig = updatedConfig
                    }
                })
            }

        } else {
            // Same flow as the nightlight branch, but the feed call takes only the timings list.
            val babyFeedConfig: BabyFeedConfig = MainApplication.getApplication().deviceCache.get(deviceId).babyFeedConfig
            val updatedConfig = babyFeedConfig.copy()
            val timingsList = updatedConfig.timings
            val timings = timingsList?.find { it.no == data.no }
            timings?.apply {
                this.enable = if (enable) 1 else 0
                this.onceTimestamp = data.onceTimestamp
            }
            if(timingsList != null) {
                deviceApiUnit.setBabyFeedConfig(camera.gatewayUrl, deviceId, timingsList, object : ApiCallback<Any> {
                    override fun onFail(errorCode: Int, errorMsg: String?) {
                        DialogRegistry.getInstance().dismissDialog(LOADING, 0)
                        undoChange(timings)
                        ToastUtils.showMessage(binding.root, errorMsg)
                    }

                    override fun onSuccess(data: Any?) {
                        DialogRegistry.getInstance().dismissDialog(LOADING, 0)
                        MainApplication.getApplication().deviceCache.get(deviceId).babyFeedConfig = updatedConfig
                    }
                })
            }

        }
    }

}
