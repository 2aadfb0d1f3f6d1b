/*
 * Builds and drives one settings row for a Policy's active time window: an on/off switch, a start
 * time, an end time and the repeat weekdays. The constructor inflates the layout, looks up the
 * views, fills them from the policy and then attaches listeners. Every switch toggle, picker
 * choice or weekday selection writes straight into the shared Policy object and then calls
 * refreshViews to redraw from it. The host places view in its layout, may register an
 * OnItemActivityListener for switch changes, and reads validationError before saving.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import net.jalvinex.network2.model.bean.Policy
import net.jalvinex.wansviewplus.R

import unnamed.DateUtils
import unnamed.HourMinutePickerDialog
import unnamed.WeekDaySelectDialog

class TimePeriodItem(private val activity: Activity, private val policy: Policy) : View.OnClickListener {
    /**
     * Inflated without a parent, so the row shows nowhere until the host adds view to a layout.
     */
    private val rootView = LayoutInflater.from(activity).inflate(R.layout.item_time_period_select, null, false)!!

    private lateinit var mTitle: TextView
    private lateinit var mSwitchTime: SwitchCompat
    private lateinit var mSelectBottom: LinearLayout

    private lateinit var mItemStart: RelativeLayout
    private lateinit var mStartTime: TextView
    private lateinit var mItemEnd: RelativeLayout
    private lateinit var mEndTime: TextView
    private lateinit var mItemRepeat: RelativeLayout
    private lateinit var mRepeatTime: TextView

    /**
     * The two time pickers are built on first use and reused afterwards; repeatDialog is built
     * once in initRepeat.
     */
    private var startPicker: HourMinutePickerDialog? = null
    private var endPicker: HourMinutePickerDialog? = null
    private var repeatDialog: WeekDaySelectDialog? = null

    private var listener: OnItemActivityListener? = null

    /**
     * Only an enabled policy is checked. A missing or empty weekday list is reported first, then
     * equal start and end strings (for example "080000" and "080000"). An empty string means
     * nothing is wrong.
     */
    val validationError: String
        get() {
            if (policy.enable == 1) {
                if (policy.weekDays == null || policy.weekDays.size == 0) {
                    return activity.getString(R.string.set_open_fail_not_set_week)
                }

                if (TextUtils.equals(policy.endTime, policy.startTime)) {
                    return activity.getString(R.string.set_end_time_greater_tips)
                }

            }
            return ""
        }

    interface OnItemActivityListener {
        fun onItemActivity(isOpen: Boolean)
    }

    val view: View
        get() = rootView

    /**
     * The order matters: the lateinit views must be found before initRepeat fills them, and
     * bindListeners dereferences the repeatDialog that initRepeat creates.
     */
    init {
        findViews()
        initRepeat()
        bindListeners()
    }

    /**
     * Policies numbered "2" and "3" get their own titles; any other number keeps the layout's
     * title. The weekday dialog starts from the policy's current weekDays.
     */
    fun initRepeat() {
        if (TextUtils.equals(policy.no, "2")) {
            mTitle.setText(R.string.set_time_period_1)
        } else if (TextUtils.equals(policy.no, "3")) {
            mTitle.setText(R.string.set_time_period_2)
        }
        repeatDialog = WeekDaySelectDialog(activity, policy.weekDays)
        refreshViews()
    }

    fun bindListeners() {
        mItemStart.setOnClickListener(this)
        mItemEnd.setOnClickListener(this)
        mItemRepeat.setOnClickListener(this)
        // Fires only when the checked state actually changes, whether by a tap or by
        // setSwitchChecked. It notifies the listener before updating policy.enable and showing or
        // hiding the time rows.
        mSwitchTime.setOnCheckedChangeListener { _, isChecked ->
            if (listener != null) listener!!.onItemActivity(isChecked)
            if (isChecked) {
                policy.enable = 1
                mSelectBottom.visibility = View.VISIBLE
            } else {
                policy.enable = 0
                mSelectBottom.visibility = View.GONE
            }
        }
        // The selected weekdays replace the policy's list, and refreshViews then sorts that list
        // in place.
        repeatDialog!!.setOnWeekDaysSelectedListener {
            policy.weekDays = it
            refreshViews()
        }
    }

    fun findViews() {
        mTitle = rootView.findViewById(R.id.tv_switch_time_title)!!
        mSwitchTime = rootView.findViewById(R.id.sc_switch_switch)!!
        mSelectBottom = rootView.findViewById(R.id.ll_select_bottom)!!
        mItemStart = rootView.findViewById(R.id.item_start)!!
        mStartTime = rootView.findViewById(R.id.tv_start_time)!!
        mItemEnd = rootView.findViewById(R.id.item_end)!!
        mEndTime = rootView.findViewById(R.id.tv_end_time)!!
        mItemRepeat = rootView.findViewById(R.id.item_repeat)!!
        mRepeatTime = rootView.findViewById(R.id.tv_repeat_time)!!
    }

    // Times are stored as "HHmmss" and shown as "HH:mm"; anything else is reset to midnight.
    @SuppressLint("SetTextI18n")
    fun refreshViews() {
        val startTime = policy.startTime
        // Drops the seconds and puts a colon after the hours, so "083000" becomes "0830" and then
        // "08:30". An empty, wrong-length or colon-containing value is written back to the policy
        // as "000000".
        if (!TextUtils.isEmpty(startTime) && startTime.length == 6 && !startTime.contains(":")) {
            mStartTime.text = StringBuilder(startTime.substring(0, startTime.length - 2)).insert(2, ":")
        } else {
            mStartTime.text = "00:00"
            policy.startTime = "000000"
        }

        val endTime = policy.endTime
        if (!TextUtils.isEmpty(endTime) && endTime.length == 6 && !endTime.contains(":")) {
            mEndTime.text = StringBuilder(endTime.substring(0, endTime.length - 2)).insert(2, ":")
        } else {
            mEndTime.text = "00:00"
            policy.endTime = "000000"
        }

        // Values run from 1 to 7 and select entries of DateUtils.weekNamesMondayStart from index 0
        // to 6, so [3, 1] is sorted to [1, 3] and shows the first and third names. Exactly seven
        // entries show the every-day text instead. A null list leaves the repeat text as it was.
        if (policy.weekDays != null) {
            if (policy.weekDays.size == 7) {
                mRepeatTime.setText(R.string.set_everyday)
            } else {
                policy.weekDays.sort()
                val sb = StringBuilder()
                for (integer in policy.weekDays) {
                    sb.append(DateUtils.weekNamesMondayStart[integer - 1]).append(" ")
                }
                mRepeatTime.text = sb.toString()
            }
        }

        // During the constructor's call the checked listener is not attached yet, so setting the
        // switch here changes neither visibility nor the listener. That is why the disabled case
        // hides the time rows explicitly.
        if (policy.enable == 1) {
            mSwitchTime.isChecked = true
        } else {
            mSwitchTime.isChecked = false
            mSelectBottom.visibility = View.GONE
        }

    }

    /**
     * Goes through the checked-change listener, so policy.enable and the host listener follow a
     * real state change.
     */
    fun setSwitchChecked(isChecked: Boolean) {
        mSwitchTime.isChecked = isChecked
    }

    fun setListener(listener: OnItemActivityListener?) {
        this.listener = listener
    }

    @SuppressLint("SetTextI18n")
    fun showEndTimePicker() {
        // The picker's result is stored in policy.endTime as given; refreshViews then shows it, or
        // resets it to "000000" if it is not six colon-free characters.
        if (endPicker == null) {
            endPicker = HourMinutePickerDialog(activity)
            endPicker!!.setOnTimeSelectedListener { time ->
                policy.endTime = time
                refreshViews()
            }
        }
        // Hours and minutes come from the first four characters, so "173000" preselects 17:30. The
        // seconds are not read.
        val endtime = if (!TextUtils.isEmpty(policy.endTime)) policy.endTime else "000000"
        endPicker!!.setSelectedTime(
            endtime.substring(0, 2).toInt(), endtime.substring(2, 4).toInt()
        )
        endPicker!!.show()
    }

    @SuppressLint("SetTextI18n")
    fun showStartTimePicker() {
        if (startPicker == null) {
            startPicker = HourMinutePickerDialog(activity)
            startPicker!!.setOnTimeSelectedListener { time ->
                policy.startTime = time
                refreshViews()
            }
        }
        // Same parsing as the end picker: "061500" preselects 6:15.
        val starttime = if (!TextUtils.isEmpty(policy.startTime)) policy.startTime else "000000"
        startPicker!!.setSelectedTime(
            starttime.substring(0, 2).toInt(), starttime.substring(2, 4).toInt()
        )
        startPicker!!.show()
    }

    /**
     * Matches the clicked view against the three row containers; clicks on any other view are
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            mItemStart -> showStartTimePicker()
            mItemEnd -> showEndTimePicker()
            mItemRepeat -> {
                // The show call is skipped while the dialog is already open, so a repeated tap
                // does not reopen it.
                if (!repeatDialog!!.isShowing) {
                    repeatDialog!!.show()
                }
            }
        }
    }
}
