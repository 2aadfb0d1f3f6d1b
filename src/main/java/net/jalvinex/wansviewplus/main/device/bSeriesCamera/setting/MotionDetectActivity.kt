/*
 * Edits a camera's motion-detection settings on a working copy and sends that copy to the device
 * when the user backs out. onResume loads the camera from the application's device cache and
 * builds cloneBean once from the camera's motionDetectConfig, filling missing fields with
 * defaults. It then calls refresh, which turns the stored strings into slider positions and
 * labels. Each slider listener turns a position back into the device's string value on cloneBean,
 * and all but the interval slider also set the level to Custom. On back, an unchanged cloneBean
 * just closes the screen; otherwise doSet sends it, connecting first when LinkManager requires a
 * link, and the reply closes the screen.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import net.jalvinex.network2.model.bean.DetectionsConfigBean
import net.jalvinex.network2.model.bean.DetectionsConfigShareBean
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.network2.model.bean.MotionDetectConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityMotionDetectBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DetectionAreaActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import unnamed.ApiCallback
import unnamed.AppEnvironment
import unnamed.LinkManager
import unnamed.LoadingDialog2
import unnamed.ToastUtils
import unnamed.ViewUtils

class MotionDetectActivity : BaseTittleActivity() {

    /**
     * Set in setContentView; every listener and refresh reads it, so the view must be inflated
     * before initListener runs.
     */
    private lateinit var motionDetectBinding: ActivityMotionDetectBinding
    lateinit var camera: Camera
    /**
     * The working config that the sliders write into and doSet sends; it is built on the first
     * onResume and kept on later ones, so edits survive a trip to another screen, and only a
     * successful save stores it on the camera.
     */
    lateinit var cloneBean: MotionDetectConfig
    /**
     * The last custom preset, taken from the camera's userSetting map or from the custom screen's
     * result; onCustomResult compares against it to skip unchanged results.
     */
    private lateinit var cloneCustomBean: MotionDetectConfig
    /**
     * Local copy of the camera's detection-area config; refresh reads it only to label the area
     * row as full or partial.
     */
    private var detectConfigClone = DetectionsConfigBean(DetectionsConfigShareBean(), null)
    private var deviceId: String? = ""

    override fun initData() {
        super.initData()
        deviceId = intent.getStringExtra("deviceId")
        // The device must already be in the application's device cache; if it is not, the !!
        // throws a NullPointerException before the screen is built.
        camera = MainApplication.getApplication().getDeviceCache().get(deviceId)!!
    }

    override fun initView() {
        super.initView()
        // onResume replaces this title for AOV cameras.
        getToolbar().setTittle(R.string.set_custom_setting)
        getToolbar().setLeftImg(R.drawable.ic_back)
    }

    override fun setContentView(inflater: LayoutInflater?): View {
        // Inflates with the activity's own layoutInflater; the inflater passed in is not used.
        motionDetectBinding = ActivityMotionDetectBinding.inflate(layoutInflater)
        return motionDetectBinding.root
    }

    override fun initListener() {
        super.initListener()
        motionDetectBinding.tviMotionArea.setItemClick { view: View ->
            openDetectionArea(view)
        }
        // Wake-interval slider; progress is zero-based, so step n is progress n-1.
        motionDetectBinding.sbAovWakeIntervalSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set by refresh is ignored here; only touches edit cloneBean.
                if (!fromUser) return
                cloneBean.level = "Custom"

                // Without PIR the value is the step itself, e.g. progress 4 gives "5".
                if (!camera.isSupportPir()) {
                    cloneBean.aovWorkInterval = (progress + 1).toString()
                    motionDetectBinding.tvAovWakeIntervalLevel.text = String.format(resources.getString(R.string.setting_stay_time), progress + 1)
                }else {
                    // With PIR the steps are uneven: progress 4 is step 5 and gives 10, and
                    // progress 9 gives 60; refresh holds the inverse table, so the two must change
                    // together.
                    val value = when(progress + 1) {
                        1 -> 1
                        2 -> 2
                        3 -> 3
                        4 -> 5
                        5 -> 10
                        6 -> 20
                        7 -> 30
                        8 -> 40
                        9 -> 50
                        10 -> 60
                        else -> {
                            progress + 1
                        }
                    }
                    cloneBean.aovWorkInterval = value.toString()
                    motionDetectBinding.tvAovWakeIntervalLevel.text = String.format(resources.getString(R.string.setting_stay_time), value)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        motionDetectBinding.sbAovPowerOperationSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                cloneBean.level = "Custom"
                // Ten percent per step: progress 1 gives "20" and shows "20%".
                val value = ((progress + 1) * 10)
                cloneBean.aovWorkMinBattery = value.toString()
                motionDetectBinding.tvAovPowerOperationLevel.text = "${value}%"

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Writes the value again from the final position, without the fromUser check, so
            // cloneBean holds the position where the thumb was released.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val progress = seekBar.progress
                val value = ((progress + 1) * 10)
                cloneBean.aovWorkMinBattery = value.toString()
                motionDetectBinding.tvAovPowerOperationLevel.text = "${value}%"
            }
        })
        motionDetectBinding.sbStayTime.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                cloneBean.level = "Custom"
                // Progress is stored as is, e.g. progress 5 gives "5"; refresh sets the slider
                // back from the same number.
                cloneBean.pirLingerDuration = progress.toString()
                motionDetectBinding.tvStayTime.text = String.format(resources.getString(R.string.setting_stay_time), progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        motionDetectBinding.sbSensitivitySeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                cloneBean.level = "Custom"
                // Five steps map to labels and to a three-value pirDetectRange: 0 gives 1, 1 and 2
                // give 2, 3 and 4 give 3; refresh repeats this table.
                when (progress) {
                    0 -> {
                        motionDetectBinding.tvSensitivityLevel.setText(R.string.set_low)
                        cloneBean.pirDetectRange = "1"
                    }
                    1 -> {
                        motionDetectBinding.tvSensitivityLevel.setText(R.string.set_middle_low)
                        cloneBean.pirDetectRange = "2"
                    }
                    2 -> {
                        motionDetectBinding.tvSensitivityLevel.setText(R.string.set_normal)
                        cloneBean.pirDetectRange = "2"
                    }
                    3 -> {
                        motionDetectBinding.tvSensitivityLevel.setText(R.string.set_middle_high)
                        cloneBean.pirDetectRange = "3"
                    }
                    4 -> {
                        motionDetectBinding.tvSensitivityLevel.setText(R.string.set_high)
                        cloneBean.pirDetectRange = "3"
                    }
                }
                // Susceptiveness is the one-based step, e.g. progress 2 (normal) gives "3", the
                // default used elsewhere.
                cloneBean.susceptiveness = (progress + 1).toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val progress = seekBar.progress
                cloneBean.susceptiveness = (progress + 1).toString()
            }
        })
        // Slider steps are 10 s up to one minute, then 30 s.
        motionDetectBinding.sbIntervalSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // This handler only updates the label; cloneBean.retriggerInterval is written on
            // release, and unlike the other sliders this one does not set the level to Custom.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                var retriggerInterval = 10
                // With the zero-capable type, progress 0 gives 0 and progress 8 gives (8 - 6) * 30
                // + 60 = 120.
                if (isCaneSetOver0()) {
                    if (progress <= 6) {
                        retriggerInterval = progress * 10
                    }else {
                        retriggerInterval = (progress - 6) * 30 + 60
                    }
                }else {
                    // Otherwise the scale starts at 10: progress 0 gives 10, progress 5 gives 60,
                    // and progress 13 (the max refresh sets) gives 300.
                    if (progress < 6) {
                        retriggerInterval = (progress) * 10 + 10
                    }else {
                        retriggerInterval = (progress - 5) * 30 + 60
                    }
                }
                val timeString = getTimeString(retriggerInterval)
                motionDetectBinding.tvIntervalTime.text = timeString
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Repeats the mapping above to store the final value; both copies and the inverse in
            // refresh have to stay in step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val progress = seekBar.progress
                var retriggerInterval = 10
                if (isCaneSetOver0()) {
                    if (progress <= 6) {
                        retriggerInterval = progress * 10
                    }else {
                        retriggerInterval = (progress - 6) * 30 + 60
                    }
                }else {
                    if (progress < 6) {
                        retriggerInterval = (progress) * 10 + 10
                    }else {
                        retriggerInterval = (progress - 5) * 30 + 60
                    }
                }
                cloneBean.retriggerInterval = retriggerInterval.toString()
            }
        })
    }

    /**
     * Sends all seven fields of cloneBean to the device. Success and failure of the API call both
     * close the screen, but only success stores cloneBean as the camera's motionDetectConfig, so a
     * failed save leaves the cached config unchanged.
     */
    fun doSet() {
        if (LinkManager.isLinkRequired(camera)) {
            // On this path the dialog times out after 15000 ms and reports through onSetFailed,
            // which shows a toast and closes the screen when the code is -1.
            progressDialogManager.showWithTimeout(TAG, this, null, { dialog: LoadingDialog2, msgCode: Int -> this.onSetFailed(dialog, msgCode) }, 15000)
            LinkManager.connect(camera.deviceId, object : LinkInfo.MessageCallback {
                override fun onConnectSuccess(linkInfo: LinkInfo) {
                    // On this path pirLingerDuration is sent only for ring cameras; every other
                    // camera gets "0".
                    DeviceApiUnit(this@MotionDetectActivity).setMotionDetectConfig(camera.deviceId,
                            cloneBean.level, cloneBean.pirDetectRange, if(camera.isRing()) cloneBean.pirLingerDuration else "0", cloneBean.susceptiveness,
                            cloneBean.retriggerInterval, cloneBean.aovWorkInterval, cloneBean.aovWorkMinBattery, object : ApiCallback<Any> {
                        override fun onSuccess(data: Any?) {
                            progressDialogManager.dismiss(TAG, 1)
                            // The cache now holds the cloneBean object itself, not a copy.
                            camera.motionDetectConfig = cloneBean
                            finish()
                        }

                        override fun onFail(errorCode: Int, errorMsg: String?) {
                            progressDialogManager.dismiss(TAG, 1)
                            finish()
                        }
                    })
                }

                override fun onConnectFail(did: String, resultCode: Int) {
                    // A failed link ends the save at once, as the dialog's timeout would.
                    progressDialogManager.dismiss(TAG, -1)
                }
            })
        } else {
            // Without a link there is no timeout callback, and pirLingerDuration is sent as
            // edited.
            progressDialogManager.show(TAG, this)
            DeviceApiUnit(this).setMotionDetectConfig(camera.deviceId,
                    cloneBean.level, cloneBean.pirDetectRange, cloneBean.pirLingerDuration, cloneBean.susceptiveness,
                    cloneBean.retriggerInterval, cloneBean.aovWorkInterval, cloneBean.aovWorkMinBattery,  object : ApiCallback<Any> {
                override fun onSuccess(data: Any?) {
                    progressDialogManager.dismiss(TAG, 1)
                    camera.motionDetectConfig = cloneBean
                    finish()
                }

                override fun onFail(errorCode: Int, errorMsg: String?) {
                    progressDialogManager.dismiss(TAG, 1)
                    finish()
                }
            })
        }
    }

    /**
     * Ignores the dialog and acts on no code other than -1.
     */
    private fun onSetFailed(dialog: LoadingDialog2, code: Int) {
        if (code == -1) {
            ToastUtils.show(R.string.me_security_set_gesture_fail)
            finish()
        }
    }

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity is started, as the activity result API requires.
     */
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult -> this.onCustomResult(result) }

    private fun startMotionDetectCustom() {
        // Hands over the current custom preset and the device id; the result comes back through
        // onCustomResult.
        val intent = Intent(this, MotionDetectCustomActivity::class.java)
        // getUserMotionConfig also initializes cloneCustomBean, which onCustomResult needs for its
        // comparison.
        intent.putExtra("MotionDetectConfig", getUserMotionConfig())
        intent.putExtra("deviceId", camera.deviceId)
        intentActivityResultLauncher.launch(intent)
    }

    private fun onCustomResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val cloneCustomBeanNew: MotionDetectConfig?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                cloneCustomBeanNew = result.data?.getSerializableExtra("MotionDetectConfig", MotionDetectConfig::class.java)
            } else {
                cloneCustomBeanNew = result.data?.getSerializableExtra("MotionDetectConfig") as MotionDetectConfig
            }
            // Equality on MotionDetectConfig decides here; an equal result leaves cloneBean and
            // the views untouched.
            if (cloneCustomBeanNew != cloneCustomBean) {
                cloneCustomBean = cloneCustomBeanNew!!
                // Copies field by field into the existing cloneBean instead of replacing it, and
                // the level comes across from the result.
                copy(cloneBean, cloneCustomBean)
                refresh()
            }
        }
    }

    /**
     * Returns the cached preset if there is one; otherwise it builds one from the keys prefixed
     * "motionDetectConfig:" in camera.userSetting, using the Normal preset's values as defaults,
     * and caches it.
     */
    private fun getUserMotionConfig(): MotionDetectConfig {
        if (this::cloneCustomBean.isInitialized) return cloneCustomBean
        val userSetting = camera.userSetting ?: HashMap()
        val pirDetectRange = userSetting.get("motionDetectConfig:pirDetectRange") ?: "2"
        val pirLingerDuration = userSetting.get("motionDetectConfig:pirLingerDuration") ?: "5"
        val susceptiveness = userSetting.get("motionDetectConfig:susceptiveness") ?: "3"
        val retriggerInterval = userSetting.get("motionDetectConfig:retriggerInterval") ?: "30"

        // The wake-interval default depends on PIR support: "10" with PIR, "5" without.
        val aovWorkInterval = userSetting.get("motionDetectConfig:aovWorkInterval") ?: if(camera.isSupportPir()) "10" else "5"
        val aovWorkMinBattery = userSetting.get("motionDetectConfig:aovWorkMinBattery") ?: "20"

        cloneCustomBean = MotionDetectConfig("Custom", pirDetectRange, pirLingerDuration, susceptiveness, retriggerInterval, aovWorkInterval, aovWorkMinBattery)
        return cloneCustomBean
    }

    /**
     * Writes a config into camera.userSetting under the keys that getUserMotionConfig reads, with
     * the level fixed to Custom; a camera without a map gets a new HashMap, which is assigned back
     * so the write is kept.
     */
    fun putUserMotionConfig(config: MotionDetectConfig) {
        val userSetting = camera.userSetting ?: HashMap()
        userSetting.put("motionDetectConfig:level", "Custom")
        userSetting.put("motionDetectConfig:pirDetectRange", config.pirDetectRange)
        userSetting.put("motionDetectConfig:pirLingerDuration", config.pirLingerDuration)
        userSetting.put("motionDetectConfig:susceptiveness", config.susceptiveness)
        userSetting.put("motionDetectConfig:retriggerInterval", config.retriggerInterval)
        userSetting.put("motionDetectConfig:aovWorkInterval", config.aovWorkInterval)
        userSetting.put("motionDetectConfig:aovWorkMinBattery", config.aovWorkMinBattery)
        camera.userSetting = userSetting
    }

    /**
     * Copies all seven fields onto dst in place.
     */
    private fun copy(dst: MotionDetectConfig, src: MotionDetectConfig) {
        dst.level = src.level
        dst.pirDetectRange = src.pirDetectRange
        dst.pirLingerDuration = src.pirLingerDuration
        dst.susceptiveness = src.susceptiveness
        dst.retriggerInterval = src.retriggerInterval
        dst.aovWorkMinBattery = src.aovWorkMinBattery
        dst.aovWorkInterval = src.aovWorkInterval
    }

    /**
     * Runs on first show and on every return from another screen, so the camera and its detection
     * areas are reloaded each time while cloneBean keeps the user's edits.
     */
    override fun onResume() {
        super.onResume()
        if (!TextUtils.isEmpty(deviceId)) {
            // Reads the cache again so changes made on the detection-area screen show up.
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId)!!
            if (camera.detectionsConfig != null){
                // The deep clone keeps refresh from changing the camera's own detection config.
                detectConfigClone = camera.detectionsConfig?.deepClone() as DetectionsConfigBean
            }else{
                // Reached only when the camera has no detection config, so each elvis here takes
                // its default: full viewport "1", a display style that depends on capability, and
                // the same area string that refresh writes.
                detectConfigClone.share?.fullViewport = camera.detectionsConfig?.share?.fullViewport?:"1"

                detectConfigClone.share?.areaShowStyle = camera.detectionsConfig?.share?.areaShowStyle?:if(camera.capability != null && camera.capability.isSupportDetectionAreaShow()) "1" else "0"

                detectConfigClone.share?.areas = camera.detectionsConfig?.share?.areas?:arrayListOf("0, 0, 10000, 10000")
            }
        }

        if (camera.isSupportAov()){
            getToolbar().setTittle(R.string.set_aov_detection)
        }
        // Built once, with nulls taking the Normal preset's values. A default filled in here makes
        // cloneBean differ from the camera's config, so backing out then triggers a save.
        if (!this::cloneBean.isInitialized) {
            cloneBean = camera.motionDetectConfig.copy(
                level = camera.motionDetectConfig.level ?: "Custom",
                pirDetectRange = camera.motionDetectConfig.pirDetectRange ?: "2",
                pirLingerDuration = camera.motionDetectConfig.pirLingerDuration ?: "5",
                susceptiveness = camera.motionDetectConfig.susceptiveness ?: "3",
                retriggerInterval = camera.motionDetectConfig.retriggerInterval ?: "30",
                aovWorkInterval = camera.motionDetectConfig.aovWorkInterval ?: if(camera.isSupportPir()) "10" else "5",
                aovWorkMinBattery = camera.motionDetectConfig.aovWorkMinBattery ?: "20"
            )
        }
        // A working config without a level counts as Custom.
        cloneBean.level = cloneBean.level ?: "Custom"

        refresh()
    }

    /**
     * Pushes cloneBean into the views. It also rewrites pirDetectRange from susceptiveness, so a
     * stored range that does not match the sensitivity table is replaced.
     */
    private fun refresh() {
        // Without detectEnhance the area row is hidden and the local copy is forced to full view.
        val isDetectEnhance = camera.capability?.detectEnhance == "1"

        if (isDetectEnhance) {
            ViewUtils.show(motionDetectBinding.tviMotionArea)
            if (camera.isSupportLvs1DetectArea()){
                // With per-lens areas, one lens whose fullViewport is not "1" is enough to show
                // partial.
                val lens = detectConfigClone.lens?.find { it?.fullViewport != "1" }
                if (lens == null){
                    motionDetectBinding.tviMotionArea.setStatus(getString(R.string.set_full_area))
                }else{
                    motionDetectBinding.tviMotionArea.setStatus(getString(R.string.set_partial_area))
                }
            }else{
                // An empty or null share fullViewport leaves the row's status unchanged.
                if (!TextUtils.isEmpty(detectConfigClone.share?.fullViewport)){
                    if (TextUtils.equals(detectConfigClone.share?.fullViewport, "1")) {
                        motionDetectBinding.tviMotionArea.setStatus(getString(R.string.set_full_area))
                    }else {
                        motionDetectBinding.tviMotionArea.setStatus(getString(R.string.set_partial_area))
                    }
                }
            }
        }else{
            ViewUtils.gone(motionDetectBinding.tviMotionArea)
            ViewUtils.gone(motionDetectBinding.viewDivider)
            detectConfigClone.share?.fullViewport = "1"
            detectConfigClone.share?.areas = arrayListOf("0, 0, 10000, 10000")
        }
        // A null susceptiveness counts as 1, which gives step 0 (low).
        var susceptiveness = cloneBean.susceptiveness?.toInt() ?: 1
        var level = susceptiveness - 1
        motionDetectBinding.sbSensitivitySeekbar.progress = level
        when (level) {
            0 -> {
                motionDetectBinding.tvSensitivityLevel.setText(R.string.set_low)
                cloneBean.pirDetectRange = "1"
            }
            1 -> {
                motionDetectBinding.tvSensitivityLevel.setText(R.string.set_middle_low)
                cloneBean.pirDetectRange = "2"
            }
            2 -> {
                motionDetectBinding.tvSensitivityLevel.setText(R.string.set_normal)
                cloneBean.pirDetectRange = "2"
            }
            3 -> {
                motionDetectBinding.tvSensitivityLevel.setText(R.string.set_middle_high)
                cloneBean.pirDetectRange = "3"
            }
            4 -> {
                motionDetectBinding.tvSensitivityLevel.setText(R.string.set_high)
                cloneBean.pirDetectRange = "3"
            }
        }
        // Without the zero-capable type the slider has 14 positions, 0 to 13, which map to 10
        // through 300.
        if (!isCaneSetOver0()) {
            motionDetectBinding.sbIntervalSeekbar.max = 13
        }
        var retriggerInterval = cloneBean.retriggerInterval!!.toInt()
        // A stored 0 has no place on the scale that starts at 10, so it is shown as 10; cloneBean
        // keeps 0 until the slider is released.
        if (retriggerInterval ==0 && !isCaneSetOver0()) retriggerInterval = 10
        val timeString = getTimeString(retriggerInterval)
        var progress = 0
        // Inverse of the listener mapping, using integer division: 120 gives (120 - 60) / 30 + 6 =
        // 8. Values between steps round down, e.g. 45 on the 10-based scale gives progress 3,
        // which the slider reads as 40, while the label still shows 45.
        if (isCaneSetOver0()) {
            if (retriggerInterval <=60) {
                progress = retriggerInterval/10
            }else {
                progress = (retriggerInterval - 60)/30 + 6
            }
        }else {
            if (retriggerInterval <=60) {
                progress = (retriggerInterval)/10 - 1
            }else {
                progress = (retriggerInterval - 60)/30 + 5
            }
        }
        motionDetectBinding.tvIntervalTime.text = timeString
        motionDetectBinding.sbIntervalSeekbar.progress = progress


        // AOV cameras hide the sensitivity and stay rows and use the wake and battery sliders
        // instead.
        if (camera.isSupportAov()){
            ViewUtils.gone(motionDetectBinding.itemSensitivity)
            ViewUtils.gone(motionDetectBinding.clStayTime)
            ViewUtils.gone(motionDetectBinding.tvSensitivityTips)
            ViewUtils.gone(motionDetectBinding.tvStayTips)

            // A null interval counts as 1; the label shows the raw value before it is turned into
            // a slider step.
            var value =  cloneBean.aovWorkInterval?.toInt() ?: 1
            motionDetectBinding.tvAovWakeIntervalLevel.text = String.format(getString(R.string.setting_stay_time), value)
            if(camera.isSupportPir()){
                // Inverse of the PIR table in the wake listener, e.g. 20 gives step 6 and progress
                // 5; values not in the table are used unchanged as the step.
                value = when(value) {
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    5 -> 4
                    10 -> 5
                    20 -> 6
                    30 -> 7
                    40 -> 8
                    50 -> 9
                    60 -> 10
                    else -> {
                        value
                    }
                }
            }
            motionDetectBinding.sbAovWakeIntervalSeekbar.progress = value - 1

            // A null battery value counts as 0.
            var batteryValue =  cloneBean.aovWorkMinBattery?.toInt() ?: 0
            motionDetectBinding.tvAovPowerOperationLevel.text = "${batteryValue}%"
            // Maps 10 to 50 percent onto progress 0 to 4; any other value is used unchanged as the
            // progress.
            batteryValue = when(batteryValue) {
                10 -> 0
                20 -> 1
                30 -> 2
                40 -> 3
                50 -> 4
                else -> {
                    batteryValue
                }
            }
            motionDetectBinding.sbAovPowerOperationSeekbar.progress = batteryValue
        }else{
            ViewUtils.gone(motionDetectBinding.itemAovWakeInterval)
            ViewUtils.gone(motionDetectBinding.itemAovPowerOperation)
        }
        // Stay time is shown only for device types 5 and 6 that report support for it; its slider
        // position is the stored value itself.
        if((camera.deviceType == 5 || camera.deviceType == 6) && camera.isSupportStay()){
            val pirLingerDuration = cloneBean.pirLingerDuration!!.toInt()
            motionDetectBinding.tvStayTime.text = String.format(getString(R.string.setting_stay_time), pirLingerDuration)
            motionDetectBinding.sbStayTime.progress = pirLingerDuration
        }else{
            ViewUtils.gone(motionDetectBinding.clStayTime)
            ViewUtils.gone(motionDetectBinding.tvStayTips)
        }
        setLevel(cloneBean.level ?: "")
    }

    /**
     * True when the capability's lpRetriggerIntervalType is "1"; that type's interval scale starts
     * at 0, and the other type's starts at 10.
     */
    private fun isCaneSetOver0(): Boolean {
        val lpRetriggerIntervalType = camera.capability.lpRetriggerIntervalType
        return TextUtils.equals(lpRetriggerIntervalType, "1")
    }

    private fun setLevel(level: String) {}

    /**
     * Fills cloneBean with one of three presets or just sets the level to Custom; an unknown level
     * changes nothing. The AOV fields are written only for AOV cameras.
     */
    private fun setLevelData(level: String) {
        when (level) {
            "Normal" -> {
                cloneBean.level = "Normal"
                cloneBean.pirDetectRange = "2"
                cloneBean.pirLingerDuration = "5"
                cloneBean.susceptiveness = "3"
                cloneBean.retriggerInterval = "30"

                if (camera.isSupportAov()){
                    if(camera.isSupportPir()) {
                        cloneBean.aovWorkInterval = "10"
                    }else{
                        cloneBean.aovWorkInterval = "5"
                    }
                    cloneBean.aovWorkMinBattery = "20"
                }
            }
            "Low" -> {
                cloneBean.level = "Low"
                cloneBean.pirDetectRange = "1"
                cloneBean.pirLingerDuration = "10"
                cloneBean.susceptiveness = "1"
                cloneBean.retriggerInterval = "60"

                if (camera.isSupportAov()){
                    if(camera.isSupportPir()) {
                        cloneBean.aovWorkInterval = "60"
                    }else{
                        cloneBean.aovWorkInterval = "10"
                    }
                    cloneBean.aovWorkMinBattery = "30"
                }
            }
            "High" -> {
                cloneBean.level = "High"
                cloneBean.pirDetectRange = "3"
                cloneBean.pirLingerDuration = "3"
                cloneBean.susceptiveness = "5"
                // High takes the lowest interval each scale offers: 0 with the zero-capable type,
                // 10 otherwise.
                if (TextUtils.equals(camera.capability.lpRetriggerIntervalType, "1")){
                    cloneBean.retriggerInterval = "0"
                }else  {
                    cloneBean.retriggerInterval = "10"
                }

                if (camera.isSupportAov()){
                    if(camera.isSupportPir()) {
                        cloneBean.aovWorkInterval = "1"
                    }else{
                        cloneBean.aovWorkInterval = "1"
                    }
                    cloneBean.aovWorkMinBattery = "10"
                }
            }
            "Custom" -> cloneBean.level = "Custom"
        }
    }

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.blue_light)
    }

    override fun hasTittle(): Boolean {
        return true
    }

    /**
     * When the two configs are equal the normal back behaviour runs; otherwise doSet sends
     * cloneBean, and its callbacks close the screen.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (camera.motionDetectConfig == cloneBean) {
            onBackPressedDispatcher.onBackPressed()
        }else{
            doSet()
        }
    }

    /**
     * Formats seconds for the labels: 45 gives "45" plus the seconds string, 120 gives "2" plus
     * the minutes string, and 90 gives minutes and seconds separated by a space.
     */
    private fun getTimeString(time: Int): String {
        val strM = resources.getString(R.string.set_min)
        val strS = resources.getString(R.string.set_s)
        val min = time / 60
        val sec = time % 60
        return if (min == 0) {
            time.toString() + strS
        } else if (min > 0 && sec == 0) {
            min.toString() + strM
        } else {
            "$min$strM $sec$strS"
        }
    }

    private fun openDetectionArea(view: View) {
        val intent = Intent(this, DetectionAreaActivity::class.java)
        // No result is read here; onResume reloads the camera's detection config when this screen
        // returns.
        startActivity(intent.putExtra("deviceId", deviceId!!))
    }

    companion object {
        /**
         * Opens the alternative settings screen when AppEnvironment reports that build and this
         * one otherwise, passing the device id that initData reads.
         */
        fun start(context: Context, deviceId: String) {
            val intent = Intent(context, if (AppEnvironment.isSptBuild()) MotionDetectSptActivity::class.java else MotionDetectActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }
    }
}
