/*
 * Edits one timed feeding entry of a camera, or deletes it. On open, the screen reads the camera
 * and its feeding schedule from the application's device cache, then picks an existing entry or
 * builds a new one. The start time is kept apart in startTime, and dialogs change the enable flag,
 * time, amount and repeat days in place. Pressing back or delete sends the whole updated timing
 * list through DeviceApiUnit. The cache receives the new schedule only after the call succeeds.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import java.util.Calendar
import java.util.TimeZone
import net.jalvinex.network2.model.bean.FeedTiming
import net.jalvinex.network2.model.bean.FeedTimingConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityFeedTimeSettingBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import unnamed.ApiCallback
import unnamed.DateUtils
import unnamed.DialogRegistry
import unnamed.FeedTimingChecker
import unnamed.HourMinutePickerDialog
import unnamed.MultiAmountDialog
import unnamed.ToastUtils
import unnamed.WeekDayDialog
import unnamed.WheelPickerDialog

class FeedTimeSettingActivity : BaseTittleActivity() {

    private lateinit var binding: ActivityFeedTimeSettingBinding
    private lateinit var deviceApiUnit: DeviceApiUnit
    private lateinit var feedTiming: FeedTiming
    /**
     * Start time as a six-digit hour-minute-second string. Edits stay here and are copied into
     * feedTiming only when saving.
     */
    private lateinit var startTime: String
    /**
     * Set only by the delete button, so that the save path removes the entry instead of writing
     * it.
     */
    private var isDelete = false
    private var deviceId: String? = null
    private var camera: Camera? = null

    private lateinit var timeDialog: HourMinutePickerDialog
    private lateinit var amountDialog: WheelPickerDialog
    private lateinit var weekDayDialog: WeekDayDialog

    override fun initData() {
        this.deviceId = intent.getStringExtra(DEVICE_ID)
        // -1 means "create a new entry". start() passes null when no number is given, and that
        // reads back as this default.
        val feedTimeNo = intent.getIntExtra(FEED_TIME_NO, -1)
        this.camera = MainApplication.getApplication().deviceCache.get(deviceId)
        // Falls back to an empty schedule when the cached camera has none yet.
        val feedTimingConfig = MainApplication.getApplication().deviceCache.get(deviceId).feedTimingConfig?.copy()
            ?: FeedTimingConfig(ArrayList())

        if (!deviceId.isNullOrEmpty()) {
            this.deviceApiUnit = DeviceApiUnit(this)
            val limit = camera!!.feedingTimingLimit

            feedTiming = if (feedTimeNo == -1) {
                // First free timing number below the camera's limit
                val limitNo = if (feedTimingConfig.timings.isNullOrEmpty()) {
                    1
                } else {
                    run exit@{
                        val tmpList = feedTimingConfig.timings
                        for (i in 1..<limit) {
                            if (tmpList?.none { tmp -> tmp.no == i } == true) {
                                return@exit i
                            }
                        }
                        limit
                    }
                }

                // A new entry starts at the current time, formatted in the camera's time zone.
                FeedTiming.initFeedTiming(limitNo).apply { startTime = DateUtils.formatTimeCompactInZone(camera?.timeConfig?.tzName, System.currentTimeMillis()) }
            } else feedTimingConfig.timings?.firstOrNull { it.no == feedTimeNo }?.copy() ?: FeedTiming.initFeedTiming(feedTimeNo).apply { startTime = DateUtils.formatTimeCompactInZone(camera?.timeConfig?.tzName, System.currentTimeMillis()) }
            // One-shot entries store epoch seconds, so the value is multiplied by 1000 before
            // formatting. Repeating entries fall back to midnight when no start time is set.
            startTime = if ("once" == feedTiming.type) DateUtils.formatTimeCompactInZone(camera?.timeConfig?.tzName, feedTiming.onceTimestamp * 1000) else feedTiming.startTime  ?: "000000"
            ensureFeedTimingAmount()
            updateUi()

            timeDialog = HourMinutePickerDialog(this).apply {
                setSelectedTime(startTime.substring(0,2).toInt(), startTime.substring(2,4).toInt())
            }

            amountDialog = WheelPickerDialog(this, 1, 10).apply {
                // The wheel offers amounts 1 to 10 as indexes 0 to 9. A quantity of 3 selects
                // index 2, and a quantity of 0 is clamped to index 0.
                setSelectedIndex((feedTiming.feedQuantity - 1).coerceIn(0, 9))
            }

            weekDayDialog = WeekDayDialog(this, feedTiming.repeatWeekList)
        } else ToastUtils.show(getRootView(), R.string.common_error)
    }

    override fun initListener() {
        binding.switchFeedActive.setOnCheckedChangeListener(this::onFeedActiveChanged)
        binding.layoutFeedTimeStart.setOnClickListener(this::onTimeClick)
        binding.layoutFeedAmount.setOnClickListener(this::onAmountClick)
        binding.layoutRepeat.setOnClickListener(this::openWeekDayDialog)
        binding.layoutDelete.setOnClickListener(this::onDeleteClick)
        timeDialog.setOnTimeSelectedListener(this::onStartTimeSelected)
        amountDialog.setOnConfirmListener(this::onAmountSelected)
        weekDayDialog.setOnWeekDaysChanged(this::onWeekDaysSelected)
    }

    override fun initView() {
        getToolbar().setTittle(resources.getString(R.string.play_timing_feed))
        getToolbar().setLeftImg(R.drawable.ic_back)
    }

    override fun hasTittle(): Boolean {
        return true
    }

    /**
     * Back does not close the screen directly. It saves, and the activity finishes only after the
     * server call answers.
     */
    override fun onBackPressed() {
        timingFeedConfig()
    }

    override fun setBackgroundColor(): Int = resources.getColor(R.color.blue_light)

    override fun setContentView(inflater: LayoutInflater): View {
        binding = ActivityFeedTimeSettingBinding.inflate(inflater)
        return binding.root
    }

    fun onFeedActiveChanged(view: CompoundButton, checked: Boolean) {
        feedTiming.enable = if (checked) 1 else 0
    }

    fun onAmountClick(view: View) {
        // Cameras with two or three outlets edit one amount per bowl. Others use the single 1–10
        // wheel.
        if (isMultiOutlet()) {
            showMultiAmountPicker()
        } else {
            amountDialog.setSelectedIndex((feedTiming.feedQuantity - 1).coerceIn(0, 9))
            amountDialog.show()
        }
    }

    fun onTimeClick(view: View) {
        // Re-seeds the dialog from the current startTime so that it shows any earlier selection.
        val hour = startTime.substring(0, 2).toInt()
        val minute = startTime.substring(2, 4).toInt()
        timeDialog.setSelectedTime(hour, minute)
        timeDialog.show()
    }

    fun openWeekDayDialog(view: View) {
        weekDayDialog.show()
    }

    fun onDeleteClick(view: View) {
        // Deletion reuses the save path, which checks this flag.
        isDelete = true
        onBackPressed()
    }

    private fun updateUi() {
        binding.switchFeedActive.isChecked = feedTiming.enable == 1
        // Drops the seconds and inserts a colon, so "083000" is shown as "08:30".
        binding.tvStartTime.text = StringBuilder(startTime.substring(0, startTime.length - 2)).insert(2, ":")
        if (isMultiOutlet()) {
            updateMultiFeedAmountUi()
        } else {
            binding.tvFeedMount.visibility = View.VISIBLE
            binding.layoutMultiFeedAmount.visibility = View.GONE
            binding.tvFeedMount.text = feedTiming.feedQuantity.toString()
        }
        binding.tvRepeatTimeOne.text = if ("once" == feedTiming.type) {
            binding.root.context.getString(R.string.play_feed_time_once)
        } else if (feedTiming.repeatWeekList.size >= 7) {
            binding.root.context.getString(R.string.set_everyday)
        } else {
            val stringBuilder: StringBuilder = StringBuilder()
            feedTiming.repeatWeekList.sorted().forEach {
                stringBuilder.append(DateUtils.weekNamesMondayStart[it - 1])
                stringBuilder.append(" ")
            }
            stringBuilder.toString()
        }
    }

    private fun updateMultiFeedAmountUi() {
        val amounts = normalizedMultiFeedAmounts()
        binding.tvFeedMount.visibility = View.GONE
        binding.layoutMultiFeedAmount.visibility = View.VISIBLE
        binding.layoutMiddleBowl.visibility = if (getOutletCount() == 3) View.VISIBLE else View.GONE
        binding.tvLeftBowlAmount.text = amounts[0].toString()
        // The right bowl is always the last amount, so with two outlets it is amounts[1]. The
        // middle bowl is shown only with three outlets.
        binding.tvRightBowlAmount.text = amounts[getOutletCount() - 1].toString()
        if (getOutletCount() == 3) {
            binding.tvMiddleBowlAmount.text = amounts[1].toString()
        }
    }

    private fun normalizedMultiFeedAmounts(): List<Int> {
        val outletCount = getOutletCount()
        // Uses the per-outlet list only when, after trimming and clamping to 0–10, it has exactly
        // one value per outlet. Take three outlets with quantities [2, 12]: the list becomes [2,
        // 10], is too short, and is replaced by three copies of the clamped single feedQuantity.
        return feedTiming.feedQuantities
            ?.take(outletCount)
            ?.map { it.coerceIn(MIN_FEED_AMOUNT, MAX_MULTI_FEED_AMOUNT) }
            ?.takeIf { it.size == outletCount }
            ?: List(outletCount) {
                feedTiming.feedQuantity.coerceIn(MIN_FEED_AMOUNT, MAX_MULTI_FEED_AMOUNT)
            }
    }

    private fun getOutletCount(): Int {
        // A missing outlet count means one outlet. Any value is clamped to the range 1–3.
        return camera?.feedingOutlets?.coerceAtLeast(1)?.coerceAtMost(3) ?: 1
    }

    private fun isMultiOutlet(): Boolean {
        return getOutletCount() > 1
    }

    private fun showMultiAmountPicker() {
        // Normalizes the per-outlet amounts first, so the dialog opens with one value per outlet.
        ensureFeedTimingAmount()
        val amounts = MultiAmountDialog(this, getOutletCount(), feedTiming.feedQuantities ?: emptyList())
        amounts.setOnAmountsConfirmed {
            applyMultiFeedAmounts(it)
            updateUi()
        }
        amounts.show()
    }

    private fun ensureFeedTimingAmount() {
        // A single outlet clears the per-outlet fields, so only feedQuantity is sent. Several
        // outlets rewrite those fields from the normalized amounts. This runs at load, before the
        // multi picker and before saving.
        if (!isMultiOutlet()) {
            feedTiming.outlets = null
            feedTiming.feedQuantities = null
            feedTiming.feedUnit = "piece"
        } else {
            applyMultiFeedAmounts(normalizedMultiFeedAmounts())
        }
    }

    private fun applyMultiFeedAmounts(amounts: List<Int>) {
        val outlets = amounts.take(getOutletCount()).map { it.coerceIn(MIN_FEED_AMOUNT, MAX_MULTI_FEED_AMOUNT) }
        // Outlets are numbered from 0. feedQuantity is zeroed because the per-outlet list carries
        // the amounts.
        feedTiming.outlets = (0 until getOutletCount()).toList()
        feedTiming.feedQuantities = outlets
        feedTiming.feedQuantity = 0
        feedTiming.feedUnit = "piece"
    }

    fun onStartTimeSelected(hourMinute: String) {
        // The value replaces startTime as is. updateUi and the save path both read it as six
        // digits.
        this.startTime = hourMinute
        updateUi()
    }

    fun onWeekDaysSelected(weekDays: List<Int>?) {
        feedTiming.repeatWeekList = weekDays ?: emptyList()
        // Clearing every day turns the entry into a one-shot feeding, and picking any day makes it
        // repeat.
        feedTiming.type = if (weekDays.isNullOrEmpty()) "once" else "repeat"
        updateUi()
    }

    fun onAmountSelected(amount: Int) {
        // Converts the wheel index back to a quantity, so index 2 becomes 3.
        feedTiming.feedQuantity = amount + 1
        updateUi()
    }

    private fun timingFeedConfig() {
        DialogRegistry.getInstance().showDialog(LOADING, this)
        ensureFeedTimingAmount()

        // A one-shot time becomes the next occurrence in the camera's zone. At 14:00, a chosen
        // 08:30 has already passed today, so it moves to 08:30 tomorrow. The result is stored as
        // epoch seconds.
        if ("once" == feedTiming.type) {
            val timeZoneId = camera?.timeConfig?.tzName
            val calendar = Calendar.getInstance(timeZoneId?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault())
            val hour = startTime.substring(0,2).toInt()
            val minute = startTime.substring(2,4).toInt()
            val second = startTime.substring(4,6).toInt()

            calendar.set(Calendar.HOUR_OF_DAY, hour)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, second)

            if (calendar.timeInMillis < System.currentTimeMillis()) {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
            feedTiming.onceTimestamp = calendar.timeInMillis / 1000
        } else {
            feedTiming.startTime = startTime
        }
        // Rebuilds the schedule from the cache at save time and copies the list into a new
        // ArrayList. The removals and inserts below therefore leave the cached list alone until
        // the call succeeds.
        val feedTimingConfig = MainApplication.getApplication().deviceCache.get(deviceId).feedTimingConfig?.copy()
            ?: FeedTimingConfig(ArrayList())
        if (feedTimingConfig.timings == null) {
            feedTimingConfig.timings = ArrayList()
        } else {
            feedTimingConfig.timings = ArrayList(feedTimingConfig.timings!!)
        }
        val timings = feedTimingConfig.timings!!
        val index = timings.indexOfFirst { it.no == feedTiming.no }
        if (isDelete) {
            // Deleting an entry that was never saved sends the list unchanged.
            if (index != -1) timings.removeAt(index)
        } else {
            // If the checker reports a clash, the loading dialog closes and the method returns
            // without sending anything, so the screen stays open for another edit.
            if (FeedTimingChecker.isDuplicate(deviceId!!, feedTiming)) {
                DialogRegistry.getInstance().dismissDialog(LOADING, 0)
                ToastUtils.showShort(R.string.set_time_duplicate)
                return
            }

            if (index == -1) {
                timings.add(feedTiming)
            } else {
                // Replacing at the same index keeps the entry's position in the list.
                timings.removeAt(index)
                timings.add(index, feedTiming)
            }
        }

        deviceApiUnit.setFeedTimings(deviceId, timings, object : ApiCallback<Any> {
            // A failure shows the server message and still closes the screen. The cache keeps the
            // old schedule.
            override fun onFail(code: Int, message: String?) {
                DialogRegistry.getInstance().dismissDialog(LOADING, 0)
                ToastUtils.showMessage(message)
                this@FeedTimeSettingActivity.finish()
            }

            override fun onSuccess(data: Any?) {
                DialogRegistry.getInstance().dismissDialog(LOADING, 0)
                // Only a successful call writes the new schedule into the device cache.
                MainApplication.getApplication().deviceCache.get(deviceId).feedTimingConfig = feedTimingConfig
                this@FeedTimeSettingActivity.finish()
            }
        })
    }

    companion object {
        private const val DEVICE_ID = "DEVICE_ID"
        private const val FEED_TIME_NO = "FEED_TIME_NO"
        private const val LOADING = "LOADING"
        /**
         * Per-outlet amounts are clamped to 0–10. The single-outlet wheel instead covers 1–10.
         */
        private const val MIN_FEED_AMOUNT = 0
        private const val MAX_MULTI_FEED_AMOUNT = 10

        /**
         * Leaving feedTimeNo null opens the screen for a new entry.
         */
        fun start(context: Context, deviceId: String, feedTimeNo: Int? = null) {
            context.startActivity(
                Intent(context, FeedTimeSettingActivity::class.java)
                    .putExtras(bundleOf(
                        FEED_TIME_NO to feedTimeNo,
                        DEVICE_ID to deviceId
                    ))
            )
        }
    }
}
