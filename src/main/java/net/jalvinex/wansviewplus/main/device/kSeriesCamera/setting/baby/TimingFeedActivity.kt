/*
 * Edits one timed feeding entry, the Timings object held as viewModel.timing, and saves or deletes
 * it through TimingSettingViewModel. Creation runs in a fixed order: viewModel.initData, then
 * initView, which fills the switches, time label, repeat label and note from timing, then
 * initListener, which wires the handlers. Each handler writes its change straight into
 * viewModel.timing. The time and weekday pickers then re-run initView so the labels match. The
 * view model's loading flow is collected while the screen is resumed and shows or hides a progress
 * dialog.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.baby

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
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
import net.jalvinex.wansviewplus.databinding.ActivityTimingFeedBinding
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.EdgeToEdgePolicy
import unnamed.DateUtils
import unnamed.HourMinutePickerDialog
import unnamed.ToastUtils
import unnamed.WeekDayPickerDialog

class TimingFeedActivity : BaseAppActivity() {

    companion object {
        private const val LOADING = "LOADING"
        /**
         * Puts the device id and the timing, which may be null, into the intent extras under the
         * P_DEVICE_ID and P_TIMING keys, then launches the screen.
         */
        fun start(context: Context, did: String, timing: Timings?) {
            val intent = Intent(context, TimingFeedActivity::class.java)
            intent.putExtras(bundleOf("P_DEVICE_ID" to did, "P_TIMING" to timing))
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityTimingFeedBinding
    internal val viewModel: TimingSettingViewModel by viewModels()

    /**
     * Both pickers are built lazily, on their first access in initListener. Their factories read
     * viewModel.timing, so they must not be touched before initData has run.
     */
    private val timeDialog: HourMinutePickerDialog by lazy { createTimeDialog() }
    private val weekDayDialog: WeekDayPickerDialog by lazy { createWeekDayDialog() }


    override fun onMyCreate(savedInstanceState: Bundle?) {
        binding = ActivityTimingFeedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)!!) { v, insets ->
            applyWindowInsets(v, insets)
        }
        // This call must come before initView and initListener, because both of them dereference
        // viewModel.timing with !!.
        viewModel.initData(this, 1)
        initView()
        initListener()
    }

    override fun edgeToEdgePolicy(): EdgeToEdgePolicy {
        return EdgeToEdgePolicy.NONE
    }


    private fun initView() {
        binding.apply {
            switchFeedActive.isChecked = (viewModel.timing!!.enable == 1)
            switchNotification.isChecked = (viewModel.timing!!.alarmSwitch == "1")
            // Drops the last two characters of startTime and puts a colon after the hour. For
            // example, "083000" becomes "0830" and then "08:30".
            textReminderTime.text = StringBuilder(
                viewModel.timing!!.startTime!!.substring(
                    0, viewModel.timing!!.startTime!!.length - 2
                )
            ).insert(2, ":")
            // A "once" type shows the once label. Seven or more repeat days show the everyday
            // label. Otherwise the day numbers are sorted and mapped with index n-1, so [3, 1]
            // picks weekNamesMondayStart[0] and then [2].
            val repeatLabel = if ("once" == viewModel.timing!!.type) {
                binding.root.getContext().getString(R.string.play_feed_time_once)
            } else {
                if (viewModel.timing!!.repeatWeekList.size >= 7) {
                    binding.root.getContext().getString(R.string.set_everyday)
                } else {
                    // Each day name is followed by a space, including the last one
                    viewModel.timing!!.repeatWeekList.sorted().map {
                        DateUtils.weekNamesMondayStart[it.toInt() - 1]
                    }.joinToString("") { "$it " }
                }
            }
            textRepeatTime.text = repeatLabel
            // A null note leaves whatever text the field already holds.
            viewModel.timing?.note?.let {
                editTextRemarks.setText(it)
            }
        }

    }

    private fun initListener() {
        // repeatOnLifecycle stops collecting when the screen leaves RESUMED and starts again on
        // each resume. collectLatest drops work for a stale loading value.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.loading.collectLatest {
                    if (it)
                        progressDialogManager.show(LOADING, this@TimingFeedActivity)
                    else
                        progressDialogManager.dismiss(LOADING, 0)
                }
            }
        }
        binding.apply {
            textSave.setOnClickListener { onSaveClicked(it) }
            imageBack.setOnClickListener { onBackClicked(it) }
            // initView runs again after each picker selection and sets isChecked, which fires this
            // listener and the next one. They only write back values that came from timing.
            switchFeedActive.setOnCheckedChangeListener { buttonView, isChecked ->
                this@TimingFeedActivity.onFeedEnabledChanged(
                    buttonView, isChecked
                )
            }
            switchNotification.setOnCheckedChangeListener { buttonView, isChecked ->
                this@TimingFeedActivity.onNotificationChanged(
                    buttonView, isChecked
                )
            }
            layoutRemindTime.setOnClickListener { onRemindTimeClicked(it) }
            layoutRepeat.setOnClickListener { onRepeatClicked(it) }
            editTextRemarks.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // The note is stored on every edit, even past the limit. The limit counts encoded
                // bytes, not characters, so 20 characters of three bytes each give 60 bytes and
                // set the error. A field with an error is refused by onSaveClicked.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.timing!!.note = s.toString()
                    val len = s.toString().toByteArray().size
                    if (len > 50) {
                        editTextRemarks.error =
                            ContextCompat.getString(this@TimingFeedActivity, R.string.set_word_exceeded_tips)
                    } else {
                        editTextRemarks.error = null
                    }
                }
            })
            textDelete.setOnClickListener { onDeleteClicked(it) }

            // Registering these listeners is the first access to the lazy pickers, so both dialogs
            // are created at this point.
            timeDialog.setOnTimeSelectedListener { onStartTimeSelected(it) }
            weekDayDialog.setOnWeekDaysSelectedListener { onRepeatWeeksSelected(it) }
        }
    }

    private fun onStartTimeSelected(startTime: String) {
        viewModel.timing!!.startTime = startTime
        initView()
    }

    /**
     * A null or empty selection becomes an empty repeat list with type "once". Any non-empty
     * selection sets type "repeat".
     */
    private fun onRepeatWeeksSelected(result: List<Int>?) {
        viewModel.timing!!.apply {
            setRepeatWeekList(result ?: emptyList())
            type = if (result?.isNotEmpty() == true) {
                "repeat"
            } else {
                "once"
            }
        }
        initView()
    }

    private fun onFeedEnabledChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        viewModel.timing!!.apply {
            enable = if (isChecked) 1 else 0
        }
    }

    private fun onNotificationChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        viewModel.timing!!.apply {
            alarmSwitch = if (isChecked) "1" else "0"
        }
    }

    private fun onRepeatClicked(it: View?) {
        weekDayDialog.show()
    }

    /**
     * The dialog instance is reused, so it is seeded from the current startTime on each open. The
     * first four characters are read as HHMM, so "0830..." selects 8 and 30.
     */
    private fun onRemindTimeClicked(it: View?) {
        timeDialog.apply {
            val selection = viewModel.timing!!.startTime!!
            val hours = selection.substring(0, 2).toInt()
            val minutes = selection.substring(2, 4).toInt()
            setSelectedTime(hours, minutes)
        }.show()
    }

    /**
     * An entry that has not been saved yet has nothing on the server to delete, so the screen just
     * closes. Otherwise any non-empty message from doDelete is shown as a toast, and the screen
     * closes either way.
     */
    private fun onDeleteClicked(it: View?) {
        if (viewModel.isNew) {
            finish()
            return
        }
        viewModel.doDelete {
            if (!TextUtils.isEmpty(it)) {
                ToastUtils.show(it)
            }
            finish()
        }
    }

    /**
     * A non-empty string from doAdd is treated as an error, shown as a toast, and keeps the screen
     * open. A null or empty string means success and closes it.
     */
    private fun onSaveClicked(it: View?) {
        if (binding.editTextRemarks.error != null) {
            return
        }
        viewModel.doAdd {
            if (!TextUtils.isEmpty(it)) {
                ToastUtils.show(it)
            } else {
                finish()
            }
        }
    }

    private fun onBackClicked(it: View?) {
        this@TimingFeedActivity.finish()
    }

    /**
     * The top inset goes only to the title bar and the other three go to the root, so the top
     * inset is not applied twice. The insets are returned unconsumed.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.findViewById<ConstraintLayout>(R.id.layout_title)!!.setPadding(
            0, systemBars.top, 0, 0
        )
        // 將內距應用到該視圖
        v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
        return insets
    }

    private fun createWeekDayDialog(): WeekDayPickerDialog {
        // The picker starts from the repeat list as it stands when the dialog is first created.
        return WeekDayPickerDialog(this, viewModel.timing?.repeatWeekList)
    }

    private fun createTimeDialog(): HourMinutePickerDialog {
        return HourMinutePickerDialog(this).apply {
            val selection = this@TimingFeedActivity.viewModel.timing!!.startTime!!
            val hours = selection.substring(0, 2).toInt()
            val minutes = selection.substring(2, 4).toInt()
            setSelectedTime(hours, minutes)
        }
    }


}
