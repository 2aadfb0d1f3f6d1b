/*
 * Lets the user edit one night-lamp timing rule: light on or off, start time, repeat weekdays and
 * whether a notification is sent. TimingSettingViewModel holds the Timings object; initData fills
 * it first, then initView draws every field from it. Each dialog callback writes straight into
 * viewModel.timing and calls initView again, so the screen always mirrors the model. Save and
 * delete go through doAdd and doDelete, whose callbacks get a message string that decides whether
 * the page closes.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.baby

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.jalvinex.network2.model.bean.Timings
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityTimingNightLampBinding
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import unnamed.ConfigurableDialog
import unnamed.DateUtils
import unnamed.HourMinutePickerDialog
import unnamed.ToastUtils
import unnamed.WeekDayPickerDialog

/**
 * 定时夜灯设置页面
 */
class TimingNightLampActivity : BaseAppActivity() {

    /**
     * Set at the start of onMyCreate; every other method depends on it having been inflated.
     */
    private lateinit var binding: ActivityTimingNightLampBinding

    private val viewModel by viewModels<TimingSettingViewModel>()

    /**
     * Created on first access in initListener, so it starts with the start time read at that
     * moment; onTimeClick sets it again before each show.
     */
    private val timeDialog by lazy {
        createTimeDialog()
    }
    private val weekDayDialog by lazy {
        createWeekDayDialog()
    }
    /**
     * Built on the first tap of the switch row; its handlers can refer to actionDialog itself
     * because they only run after the lazy value exists.
     */
    private val actionDialog by lazy {
        createActionDialog()
    }

    override fun edgeToEdgePolicy(): EdgeToEdgePolicy {
        return EdgeToEdgePolicy.NONE
    }

    override fun onMyCreate(savedInstanceState: Bundle?) {
        binding = ActivityTimingNightLampBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)!!) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The title bar takes the top inset, the root view the remaining sides.
            view.findViewById<ConstraintLayout>(R.id.layout_title)!!
                .setPadding(0, insets.top, 0, 0)
            view.setPadding(insets.left, 0, insets.right, insets.bottom)

            // Returned unchanged, so the insets are not consumed and child views still receive
            // them.
            windowInsets
        }
        // This has to run before initView and initListener, because both of them, and the lazy
        // dialogs they create, read viewModel.timing!!.
        viewModel.initData(this, 0)
        initView()
        initListener()
    }

    private fun initListener() {
        lifecycleScope.launch {
            // Collection starts each time the activity is resumed and stops when it leaves that
            // state, so the loading dialog is only driven while the page is in front;
            // collectLatest drops work for a value once a newer one arrives.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.loading.collectLatest {
                    if (it) {
                        progressDialogManager.showDialog(LOADING, this@TimingNightLampActivity)
                    } else {
                        progressDialogManager.dismissDialog(LOADING, 0)
                    }
                }
            }
        }

        binding.textSave.setOnClickListener(this::onSaveClick)
        binding.textDelete.setOnClickListener(this::onDeleteClick)
        binding.imageBack.setOnClickListener(this::onBackClick)
        binding.layoutSwitch.setOnClickListener(this::onSwitchClick)
        binding.switchNotification.setOnCheckedChangeListener(this::onAlarmSwitchChanged)
        binding.layoutSwitchTime.setOnClickListener(this::onTimeClick)
        // Touching timeDialog and weekDayDialog here is what creates them, so viewModel.timing
        // must already be filled.
        timeDialog.setOnTimeSelectedListener(this::applyStartTime)
        binding.layoutRepeat.setOnClickListener(this::onRepeatClick)
        weekDayDialog.setOnWeekDaysSelectedListener(this::applyRepeatWeeks)
    }

    private fun initView() {
        // Called after every edit as well as at start, it rebuilds all labels from the model
        // rather than patching single views.
        binding.switchNotification.isChecked = viewModel.timing!!.alarmSwitch == "1"
        binding.textSwitch.text = if (viewModel.timing!!.state == "on") {
            binding.root.context.getString(R.string.play_light_on)
        } else {
            binding.root.context.getString(R.string.play_light_off)
        }
        // The last two characters of startTime are removed and a colon goes after the hour; for
        // example "073000" becomes "0730", then "07:30".
        binding.textTime.text =
            StringBuilder(viewModel.timing!!.startTime!!.substring(0, viewModel.timing!!.startTime!!.length - 2)).insert(
                2,
                ":"
            )
        binding.textRepeat.text = if ("once" == viewModel.timing!!.type) {
            binding.root.context.getString(R.string.play_feed_time_once)
        } else {
            // Seven or more days show the every-day text. Otherwise each day number maps to a name
            // at index week - 1, so values run from 1 up, and sorted() returns an ordered copy,
            // leaving the stored list unchanged.
            if (viewModel.timing!!.repeatWeekList.size >= 7) {
                binding.root.context.getString(R.string.set_everyday)
            } else {
                val builder = StringBuilder()
                for (week in viewModel.timing!!.repeatWeekList.sorted()) {
                    builder.append(DateUtils.weekNamesMondayStart[week - 1]).append(" ")
                }
                builder.toString()
            }
        }
    }

    private fun onTimeClick(view: View?) {
        // Characters 0–1 are the hour and 2–3 the minute, e.g. "0730…" gives 7 and 30, so the
        // picker opens at the current value each time.
        timeDialog.setSelectedTime(
            viewModel.timing!!.startTime!!.substring(0, 2).toInt(),
            viewModel.timing!!.startTime!!.substring(2, 4).toInt(),
        )
        timeDialog.show()
    }

    private fun applyStartTime(time: String?) {
        viewModel.timing!!.startTime = time
        initView()
    }

    private fun onRepeatClick(view: View?) {
        weekDayDialog.show()
    }

    /**
     * A null or empty selection clears the list and marks the rule "once"; any chosen day marks it
     * "repeat".
     */
    private fun applyRepeatWeeks(dates: List<Int>?) {
        viewModel.timing!!.setRepeatWeekList(dates ?: emptyList())
        viewModel.timing!!.type = if (dates?.isNotEmpty() == true) "repeat" else "once"
        initView()
    }

    private fun onDeleteClick(view: View?) {
        // When isNew is set, the page just closes without calling doDelete.
        if (viewModel.isNew) {
            finish()
            return
        }
        // The page closes whether or not a message came back; a non-empty one is shown first.
        viewModel.doDelete {
            if (!TextUtils.isEmpty(it)) {
                ToastUtils.show(it)
            }
            finish()
        }
    }

    private fun onSaveClick(view: View?) {
        // An empty message means success and closes the page; a non-empty one is shown and the
        // page stays open for another try.
        viewModel.doAdd {
            if (!TextUtils.isEmpty(it)) {
                ToastUtils.show(it)
            } else {
                finish()
            }
        }
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun onSwitchClick(view: View?) {
        actionDialog.show()
    }

    private fun onAlarmSwitchChanged(button: CompoundButton, checked: Boolean) {
        // Stored as "1" or "0", the same values initView checks to set the switch.
        viewModel.timing!!.alarmSwitch = if (checked) "1" else "0"
    }

    private fun createWeekDayDialog(): WeekDayPickerDialog {
        // Receives the repeat list as it is when the dialog is first created.
        return WeekDayPickerDialog(this, viewModel.timing?.repeatWeekList)
    }

    private fun createActionDialog(): ConfigurableDialog {
        return ConfigurableDialog.Builder(this)
            .setCancelable(false)
            .setLayoutRes(R.style.FullscreenDialog)
            .setContentView3(R.layout.dialog_timing_action)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setGravity(Gravity.BOTTOM)
            .setClickListener(R.id.text_on) {
                actionDialog.dismiss()
                // Only the switch label is refreshed here instead of calling initView.
                viewModel.timing!!.state = "on"
                binding.textSwitch.text = binding.root.context.getString(R.string.play_light_on)
            }
            .setClickListener(R.id.text_off) {
                actionDialog.dismiss()
                viewModel.timing!!.state = "off"
                binding.textSwitch.text = binding.root.context.getString(R.string.play_light_off)
            }
            .setClickListener(R.id.text_cancel) {
                actionDialog.dismiss()
            }
            .create()
    }

    private fun createTimeDialog(): HourMinutePickerDialog {
        val dialog = HourMinutePickerDialog(this)
        dialog.setSelectedTime(
            viewModel.timing!!.startTime!!.substring(0, 2).toInt(),
            viewModel.timing!!.startTime!!.substring(2, 4).toInt()
        )
        return dialog
    }

    companion object {
        private const val LOADING = "LOADING"
        /**
         * bundleOf only accepts timing if Timings is a type a Bundle can hold; otherwise it throws
         * IllegalArgumentException.
         */
        fun start(context: Context, deviceId: String, timing: Timings?) {
            val intent =
                Intent(context, TimingNightLampActivity::class.java)
                    .putExtras(
                        bundleOf(
                            "P_DEVICE_ID" to deviceId,
                            "P_TIMING" to timing
                        )
                    )
            context.startActivity(intent)
        }
    }
}
