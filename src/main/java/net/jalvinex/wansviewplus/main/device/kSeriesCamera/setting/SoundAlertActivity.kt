/*
 * Lets the user edit a camera's sound alert settings on private copies and pushes the changes to
 * the device when leaving the screen. onMyCreate takes the Camera from the application's device
 * cache, deep-clones its sound monitor config, copies its sound recognition config, and records
 * the monitor clone's hash code. initView redraws the screen from the monitor clone, and the
 * listeners write user input back into the two copies and redraw. On back, the dispatcher callback
 * checks the choices and then calls save, which may chain into setSoundRekConfig; every request
 * path ends by finishing the activity.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat

import net.jalvinex.network2.model.bean.Policy
import net.jalvinex.network2.model.bean.SoundMonitorBean
import net.jalvinex.network2.model.bean.SoundRekConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivitySoundAlertBinding
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DetectionTimeActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera

import unnamed.ApiCallback
import unnamed.CommonBottomDialog
import unnamed.DialogRegistry
import unnamed.DpUtils
import unnamed.ObjectCopier
import unnamed.ToastUtils
import unnamed.hide
import unnamed.show

/**
 * The cached Camera gets the edited configs only inside the success callbacks, so a failed or
 * cancelled save leaves the cache as it was.
 */
class SoundAlertActivity : BaseAppActivity() {

    companion object {
        private const val KEY_DEVICE_ID = "deviceId"
        private const val KEY_LOADING = "loading"

        /**
         * The device id must be a key in the application's device cache whose camera has a sound
         * monitor config, because onMyCreate casts the cloned config to a non-null
         * SoundMonitorBean.
         */
        fun start(context: Context, deviceId: String) {
            val starter = Intent(context, SoundAlertActivity::class.java)
                .putExtra(KEY_DEVICE_ID, deviceId)
            context.startActivity(starter)
        }
    }

    /**
     * Created lazily, so no DeviceApiUnit exists until save or setSoundRekConfig sends a request.
     */
    private val api: DeviceApiUnit by lazy { DeviceApiUnit(this@SoundAlertActivity) }
    lateinit var mBinding: ActivitySoundAlertBinding

    private var mCamera: Camera? = null
    private var soundMonitorBean: SoundMonitorBean? = null
    /**
     * Its flags are the strings "1" and "0"; row checkboxes read and write them, and
     * setSoundRekConfig compares the copy with the camera's stored config.
     */
    private lateinit var soundRekClone: SoundRekConfig
    private var tipsDialog: CommonBottomDialog? = null
    /**
     * Snapshot of the monitor clone's hash taken at load; save compares it with the current hash
     * to decide whether the monitor config must be sent.
     */
    private var hashCode: Int = 0
    /**
     * Rows keyed by detection type; a non-empty map means the rows are already built, and the back
     * handler reads checkbox state from them. HashMap iteration does not keep insertion order, so
     * the row order is not fixed.
     */
    private val aiItemViewMap: MutableMap<String, View> = HashMap()

    private fun initItemForSoundType(detectionType: String) {
        val soundItemView =
            LayoutInflater.from(this).inflate(R.layout.item_alert_ai_type, mBinding.llSoundGroup, false)
        soundItemView.tag = detectionType
        val ivImage = soundItemView.findViewById<ImageView>(R.id.iv_item_image)!!
        val tvTittle = soundItemView.findViewById<TextView>(R.id.tv_item_title)!!
        val switchReg = soundItemView.findViewById<CheckBox>(R.id.cb_1)!!
        val switchNotice = soundItemView.findViewById<CheckBox>(R.id.cb_2)!!
        // The notice box shows checked only when both the recognition flag and the notify flag are
        // "1", and setNoticeStatus disables it while recognition is off.
        if (TextUtils.equals(detectionType, "babyCrying")) {
            ivImage.setImageResource(R.drawable.ic_type_cry_alert)
            tvTittle.text = getString(R.string.set_sound_type_cry)
            switchReg.isChecked = TextUtils.equals(soundRekClone.rekBabyCrying, "1")
            switchNotice.isChecked = TextUtils.equals(soundRekClone.rekBabyCrying, "1")
                    && TextUtils.equals(soundRekClone.pnmBabyCrying, "1")
            setNoticeStatus(
                TextUtils.equals(
                    soundRekClone.rekBabyCrying,
                    "1"
                ), switchNotice
            )
            // The isPressed guard means only a user tap writes to the copy; programmatic changes,
            // such as setNoticeStatus unchecking the notice box, still fire listeners but write
            // nothing.
            switchReg.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    soundRekClone.rekBabyCrying = if (isChecked) "1" else "0"
                    // Turning recognition off also clears the notify flag, so the saved config
                    // never keeps notify on for a type that is off.
                    if (!isChecked) soundRekClone.pnmBabyCrying = "0"
                }
                // Runs on every change, so the notice box's enabled state always follows the
                // recognition box.
                setNoticeStatus(isChecked, switchNotice)
            }

            switchNotice.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) soundRekClone.pnmBabyCrying = if (isChecked) "1" else "0"
            }
        } else if (TextUtils.equals(detectionType, "noise")) {
            ivImage.setImageResource(R.drawable.ic_type_noise)
            tvTittle.text = getString(R.string.set_sound_type_noise)
            switchReg.isChecked = TextUtils.equals(soundRekClone.rekNoise, "1")
            switchNotice.isChecked = TextUtils.equals(soundRekClone.rekNoise, "1")
                    && TextUtils.equals(soundRekClone.pnmNoise, "1")
            setNoticeStatus(TextUtils.equals(soundRekClone.rekNoise, "1"), switchNotice)
            // Same rules as the crying row, applied to the noise flags.
            switchReg.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) {
                    soundRekClone.rekNoise = if (isChecked) "1" else "0"
                    if (!isChecked) soundRekClone.pnmNoise = "0"
                }
                setNoticeStatus(isChecked, switchNotice)
            }

            switchNotice.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed) soundRekClone.pnmNoise = if (isChecked) "1" else "0"
            }
        }
        aiItemViewMap[detectionType] = soundItemView
    }

    private fun initListener() {
        // Stores enable as 1 or 0 and redraws. initView sets the same checked value back, which
        // does not fire this listener again.
        mBinding.switchEnable.setOnCheckedChangeListener { _, isChecked: Boolean ->
            soundMonitorBean?.enable = if (isChecked) 1 else 0
            initView()
        }

        mBinding.seekbarSensitivity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Seek bar progress 0..4 maps to susceptiveness 1..5; for example, progress 2
                // stores 3, which initView shows as the normal label.
                soundMonitorBean?.susceptiveness = progress + 1
                initView()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })
        mBinding.layoutTime.setOnClickListener {
            // onActivityResult accepts the edited list only under request code 0 with RESULT_OK
            // and a "policies" extra.
            DetectionTimeActivity.start(
                this, soundMonitorBean?.policies
            )
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Cleared on every back press, before any check can stop the exit.
                soundRekClone.pnmO1 = "0"
                if (soundMonitorBean?.enable == 1) {
                    // While alerts are on and rows exist, at least one box in some row must be
                    // checked; otherwise a toast is shown and the screen stays open.
                    val itemHasDetection = aiItemViewMap.values.any {
                        it.findViewById<CheckBox>(R.id.cb_1)!!.isChecked
                                || it.findViewById<CheckBox>(R.id.cb_2)!!.isChecked
                    }
                    if (aiItemViewMap.isNotEmpty() && !itemHasDetection) {
                        ToastUtils.showRes(R.string.set_push_label_enable_one_tips)
                        return
                    }
                }
                // Turning alerts off disables every time policy and saves without the time-period
                // check.
                if (soundMonitorBean?.enable == 0) {
                    soundMonitorBean?.policies?.forEach { it.enable = 0 }
                    save()
                    return
                }
                // While alerts are on, at least one policy must be enabled; if none is, the dialog
                // offers to enable the all-day policy instead of saving.
                var hasTimeSelect = false
                soundMonitorBean?.policies?.forEach {
                    if (it.enable == 1) {
                        hasTimeSelect = true
                    }
                }
                if (!hasTimeSelect) {
                    showTipsDialog()
                    return
                }
                save()
            }
        })
    }

    private fun initSoundItem() {
        // initView calls this on every redraw; the guard stops the rows from being added twice.
        if (aiItemViewMap.isNotEmpty()) {
            return
        }
        // contains is a substring test on the capability string; a missing capability gives "" and
        // builds no rows.
        val aiList = mCamera?.capability?.insideSoundCognitiveTypes ?: ""
        if (aiList.contains("babyCrying")) {
            initItemForSoundType("babyCrying")
        }
        if (aiList.contains("noise")) {
            initItemForSoundType("noise")
        }

        // index grows before the test, so a divider follows every item except the last. With total
        // 2: after the first item index is 1, which is in 1..<2, so a divider is added; after the
        // second item index is 2, so none is added.
        val total = aiItemViewMap.keys.size
        var index = 0
        aiItemViewMap.entries.forEach {
            mBinding.llSoundItemGroup.addView(it.value)
            index++
            // Divider line between items, none after the last one
            if (index in 1..<total) {
                val line = View(this)
                val glp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                glp.marginStart = DpUtils.dpToPx(this, 24F).toInt()
                glp.marginEnd = DpUtils.dpToPx(this, 24F).toInt()
                line.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_line))
                line.layoutParams = glp
                mBinding.llSoundItemGroup.addView(line)
            }
        }
    }

    private fun initTittle() {
        mBinding.include.flRight.visibility = View.INVISIBLE
        mBinding.include.tvTittle.setText(R.string.set_sound_alert)
        mBinding.include.flBack.setOnClickListener {
            // Routes through onBackPressed, so the title bar's back button runs the same checks
            // and save as the system back.
            onBackPressed()
        }
    }

    /**
     * Rebuilds the whole screen from the monitor clone. It runs after every edit, so it must only
     * set UI state from the data and never change the data.
     */
    private fun initView() {
        if (soundMonitorBean?.enable == 1) {
            mBinding.switchEnable.isChecked = true
            mBinding.layoutSensitivity.visibility = View.VISIBLE
            mBinding.layoutTime.visibility = View.VISIBLE
            mBinding.llSoundGroup.show()
        } else {
            mBinding.switchEnable.isChecked = false
            mBinding.layoutSensitivity.visibility = View.GONE
            mBinding.layoutTime.visibility = View.GONE
            mBinding.llSoundGroup.hide()
        }

        // The stored value is 1-based and the seek bar is 0-based; a missing value gives progress
        // 0, and any out-of-range value shows the low label.
        val susceptiveness = (soundMonitorBean?.susceptiveness ?: 1) - 1
        mBinding.seekbarSensitivity.progress = susceptiveness

        mBinding.textSensitivityLevel.setText(
            when (susceptiveness) {
                0 -> R.string.set_low
                1 -> R.string.set_middle_low
                2 -> R.string.set_normal
                3 -> R.string.set_middle_high
                4 -> R.string.set_high
                else -> R.string.set_low
            }
        )

        // An enabled policy "1" clears earlier text and shows all day, but enabled policies "2" or
        // "3" after it still append. For example, order 2 then 1 gives only all day, while order 1
        // then 2 gives all day followed by period 1.
        val sb = StringBuilder()
        soundMonitorBean?.policies?.forEach {
            if (it.no == "1" && it.enable == 1) {
                sb.clear()
                sb.append(resources.getString(R.string.set_all_day))
            } else {
                if (it.no == "2" && it.enable == 1) {
                    sb.append(" ").append(resources.getString(R.string.set_time_period_1))
                }
                if (it.no == "3" && it.enable == 1) {
                    sb.append(" ").append(resources.getString(R.string.set_time_period_2))
                }
            }
        }
        mBinding.textTime.text = sb


        // When the camera has no sound types, the group stays hidden even with alerts on.
        if (isSupportSoundType()) {
            initSoundItem()
            mBinding.tvSoundTips.show()
        } else {
            mBinding.llSoundGroup.hide()
            mBinding.tvSoundTips.hide()
        }
    }

    /**
     * True only when the capability string is non-null and non-empty.
     */
    private fun isSupportSoundType(): Boolean {
        return !TextUtils.isEmpty(
            mCamera?.capability?.insideSoundCognitiveTypes
        )
    }

    private fun save() {
        // If the monitor clone is unchanged, no monitor request is sent and the flow goes straight
        // to the recognition config.
        if (hashCode == (soundMonitorBean?.hashCode() ?: 0)) {
            setSoundRekConfig()
            return
        }
        // The loading dialog is registered under KEY_LOADING so that setSoundRekConfig can see
        // whether it is already showing and reuse it.
        DialogRegistry.getInstance().showDialog(KEY_LOADING, this)

        api.updateSoundMonitorConfig(
            mCamera?.gatewayUrl,
            mCamera?.deviceId,
            soundMonitorBean,
            object : ApiCallback<Any> {
                // On failure the screen closes without trying the recognition config.
                override fun onFail(code: Int, msg: String?) {
                    DialogRegistry.getInstance().dismissDialog(KEY_LOADING, 0)
                    ToastUtils.showMessage(msg)
                    finish()
                }

                override fun onSuccess(result: Any?) {
                    mCamera?.let {
                        it.soundMonitorConfig = soundMonitorBean
                    }
                    // The loading dialog is left open here; setSoundRekConfig dismisses it when
                    // its own request ends.
                    if (isSupportSoundType()) {
                        setSoundRekConfig()
                        return
                    }
                    DialogRegistry.getInstance().dismissDialog(KEY_LOADING, 0)
                    finish()
                }
            })
    }

    /**
     * A disabled notice box is always unchecked too.
     */
    private fun setNoticeStatus(rekIsCheck: Boolean, checkBox: CheckBox) {
        if (rekIsCheck) {
            checkBox.setEnabled(true)
        } else {
            checkBox.setEnabled(false)
            checkBox.setChecked(false)
        }
    }

    private fun setSoundRekConfig() {
        // Skips the request when the copy equals the stored config and the stored config's
        // __persistent is 1; it still dismisses a loading dialog left open by save.
        if (soundRekClone == mCamera?.soundRekConfig && mCamera?.soundRekConfig?.__persistent == 1) {
            if (null != DialogRegistry.getInstance().getDialog(KEY_LOADING)) DialogRegistry.getInstance().dismissDialog(KEY_LOADING, 0)
            finish()
            return
        }
        // Shows a loading dialog only when save did not leave one open.
        if (null == DialogRegistry.getInstance().getDialog(KEY_LOADING)) {
            DialogRegistry.getInstance().showDialog(KEY_LOADING, this)
        }
        api.updateSoundRekConfig(
            mCamera?.gatewayUrl,
            mCamera?.deviceId,
            soundRekClone,
            object : ApiCallback<Any> {
                override fun onFail(code: Int, msg: String) {
                    DialogRegistry.getInstance().dismissDialog(KEY_LOADING, 0)
                    ToastUtils.showMessage(msg)
                    finish()
                }

                override fun onSuccess(result: Any?) {
                    DialogRegistry.getInstance().dismissDialog(KEY_LOADING, 0)
                    // The camera takes the copy only after the device accepts it.
                    mCamera?.soundRekConfig = soundRekClone
                    finish()
                }
            })

    }

    private fun showTipsDialog() {
        // Built once and reused on later back presses.
        if (tipsDialog == null) {
            tipsDialog = CommonBottomDialog(this@SoundAlertActivity)
            tipsDialog?.setMessage(resources.getString(R.string.set_no_detection_time))
            tipsDialog?.setConfirmBackground(R.drawable.shape_blue_fill)
            tipsDialog?.setCancelBackground(R.drawable.shape_blue_stroke)
            // Confirming enables policy "1" for week days 1 to 7 and saves at once, without
            // repeating the back-press checks.
            tipsDialog?.setOnConfirmListener {
                soundMonitorBean?.let {
                    val policies = it.policies
                    if (policies != null) {
                        for (policy in policies) {
                            if (TextUtils.equals(policy.no, "1")) {
                                policy.enable = 1
                                val weekDays: MutableList<Int> = ArrayList()
                                weekDays.add(1)
                                weekDays.add(2)
                                weekDays.add(3)
                                weekDays.add(4)
                                weekDays.add(5)
                                weekDays.add(6)
                                weekDays.add(7)
                                policy.weekDays = weekDays
                            }
                        }
                    }

                }

                save()
            }
        }
        tipsDialog?.show()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // Replaces the clone's policy list with the returned one and redraws the time summary.
            soundMonitorBean?.policies =
                data?.getSerializableExtra("policies") as List<Policy>?
            initView()
        }
    }

    override fun onMyCreate(savedInstanceState: Bundle?) {
        mBinding = ActivitySoundAlertBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        initTittle()
        mCamera = MainApplication.getApplication().deviceCache[intent.getStringExtra(KEY_DEVICE_ID)]
        // Clones the config so edits never touch the cached camera until a save succeeds.
        soundMonitorBean = mCamera?.soundMonitorConfig?.deepClone() as SoundMonitorBean
        // Taken right after cloning, before any listener can change the clone.
        hashCode = soundMonitorBean?.hashCode() ?: 0

        soundRekClone = mCamera?.soundRekConfig?.let { ObjectCopier.copy(it) } as SoundRekConfig
        // initView runs before initListener, so setting the initial switch and seek bar values
        // fires no listener.
        initView()
        initListener()
    }
}
