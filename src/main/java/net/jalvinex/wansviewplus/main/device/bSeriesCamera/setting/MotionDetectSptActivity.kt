/*
 * A settings screen for picking a camera's motion-detection profile: three presets ("Normal",
 * "Low", "High") and a "Custom" profile that is edited in MotionDetectCustomActivity. onResume
 * reloads the camera from the application's device cache, builds the working copy cloneBean once,
 * and calls refresh. refresh paints the rows from cloneBean and ends in setLevel, which paints
 * preset values on screen while setLevelData writes the same values into cloneBean. Custom values
 * are cached in cloneCustomBean, which is first seeded from the camera's userSetting map. On back,
 * a changed cloneBean is sent to the device by doSet, and the screen finishes when that call
 * completes.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import net.jalvinex.network2.model.bean.DetectionsConfigBean
import net.jalvinex.network2.model.bean.DetectionsConfigShareBean
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.network2.model.bean.MotionDetectConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityMotionDetectSptBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert.DetectionAreaActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem
import unnamed.ApiCallback
import unnamed.LinkManager
import unnamed.LoadingDialog2
import unnamed.ToastUtils
import unnamed.ViewUtils

class MotionDetectSptActivity: BaseTittleActivity() {

    companion object {
        /**
         * Extra key used in both directions: it carries the custom config to
         * MotionDetectCustomActivity and is read back from that screen's result.
         */
        const val ORI_MOTION_CONFIG = "MotionDetectConfig"
    }

    private lateinit var motionDetectBinding: ActivityMotionDetectSptBinding
    /**
     * Assigned in initData and assigned again from the device cache on every onResume, so changes
     * other screens made to the cached camera are picked up.
     */
    lateinit var camera: Camera
    /**
     * Working copy of the camera's motion config, created once in onResume. Level handlers and
     * custom results edit it, and onBackPressed compares it with camera.motionDetectConfig to
     * decide whether anything must be sent.
     */
    lateinit var cloneBean:MotionDetectConfig
    private var deviceId = ""
    /**
     * Filled with the four level items in initView. selected() walks this list to make the items
     * behave as a single-choice group.
     */
    private val sviList = arrayListOf<SwitchViewItem>()
    /**
     * Local copy of detection-area settings. Here it only feeds the motion-area status text in
     * refresh; edits to it do not touch camera.detectionsConfig.
     */
    private var detectConfigClone = DetectionsConfigBean(DetectionsConfigShareBean(), null)
    /**
     * Cache of the custom profile. It is built lazily by getUserMotionConfig and replaced by
     * onCustomConfigResult.
     */
    private lateinit var cloneCustomBean: MotionDetectConfig
    /**
     * Registered in a field initializer, so registration happens during construction. AndroidX
     * requires registration before the activity reaches STARTED.
     */
    private val intentActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onCustomConfigResult(it)
        }

    /**
     * Opens the area editor for the same device. The result comes back indirectly: onResume
     * re-reads the camera's detectionsConfig from the cache.
     */
    private fun openDetectionArea(view: View) {
        startActivity(Intent(this, DetectionAreaActivity::class.java).putExtra("deviceId",deviceId))
    }

    /**
     * The isPressed test passes only while the button is being touched, so check changes not made
     * by the user's tap do not trigger a level switch. The other three level handlers use the same
     * pattern.
     */
    private fun onStandardChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed && isChecked) {
            setLevel("Normal")
        }
    }

    /**
     * Overwrites every listed field of oriBean in place, including level. Copying a custom bean
     * therefore also carries over its level value.
     */
    private fun copy(oriBean: MotionDetectConfig, newBean: MotionDetectConfig) {
        oriBean.level = newBean.level
        oriBean.pirDetectRange = newBean.pirDetectRange
        oriBean.pirLingerDuration = newBean.pirLingerDuration
        oriBean.susceptiveness = newBean.susceptiveness
        oriBean.retriggerInterval = newBean.retriggerInterval
        oriBean.aovWorkMinBattery = newBean.aovWorkMinBattery
        oriBean.aovWorkInterval = newBean.aovWorkInterval
    }

    /**
     * Formats seconds as minutes and seconds with localized units. For example, 45 gives "45"+s,
     * 120 gives "2"+min, 90 gives "1"+min+" 30"+s, and 0 gives "0"+s.
     */
    private fun getTimeString(second: Int): String {
        val res = resources
        val min = res.getString(R.string.set_min)
        val s = res.getString(R.string.set_s)
        val m = second/60
        val s0 = second%60
        if (m == 0) {
            return second.toString()+s
        } else if (m > 0 && s0 == 0) {
            return m.toString()+min
        } else {
            return m.toString()+min+" "+s0+s
        }
    }

    /**
     * Returns the cached custom profile if there is one. Otherwise it builds a profile from the
     * "motionDetectConfig:" keys in camera.userSetting, with level fixed to "Custom", and caches
     * it. Missing keys fall back to the same values as the "Normal" preset. The positional
     * arguments follow the field order used by the copy() call in onResume.
     */
    private fun getUserMotionConfig(): MotionDetectConfig {
        if (this::cloneCustomBean.isInitialized) {
            return cloneCustomBean
        }
        val userSetting = camera.userSetting ?: hashMapOf()
        val newBean = MotionDetectConfig(
            "Custom",
            userSetting["motionDetectConfig:pirDetectRange"] ?: "2",
            userSetting["motionDetectConfig:pirLingerDuration"] ?: "5",
            userSetting["motionDetectConfig:susceptiveness"] ?: "3",
            userSetting["motionDetectConfig:retriggerInterval"] ?: "30",
            userSetting["motionDetectConfig:aovWorkInterval"] ?: if (camera.isSupportPir) "10" else "5",
            userSetting["motionDetectConfig:aovWorkMinBattery"] ?: "20",
        )
        cloneCustomBean = newBean
        return newBean
    }

    /**
     * Writes a profile into userSetting under the same keys getUserMotionConfig reads, always with
     * level "Custom". When userSetting is null, a new map is created and assigned to the camera.
     */
    fun putUserMotionConfig(bean: MotionDetectConfig) {
        val userSetting = camera.userSetting ?: hashMapOf()
        userSetting.put("motionDetectConfig:level", "Custom")
        userSetting.put("motionDetectConfig:pirDetectRange", bean.pirDetectRange)
        userSetting.put("motionDetectConfig:pirLingerDuration", bean.pirLingerDuration)
        userSetting.put("motionDetectConfig:susceptiveness", bean.susceptiveness)
        userSetting.put("motionDetectConfig:retriggerInterval", bean.retriggerInterval)
        userSetting.put("motionDetectConfig:aovWorkInterval", bean.aovWorkInterval)
        userSetting.put("motionDetectConfig:aovWorkMinBattery", bean.aovWorkMinBattery)
        camera.userSetting = userSetting
    }

    /**
     * Updates row statuses and visibility from cloneBean and camera capabilities. Its last step,
     * setLevel, repaints and rewrites cloneBean with preset values for preset levels, so for those
     * levels the earlier statuses are overwritten.
     */
    private fun refresh() {
        if (TextUtils.equals(camera.capability?.detectEnhance, "1")) {
            ViewUtils.show(motionDetectBinding.tviMotionArea)
            // An empty or null fullViewport leaves the status text unchanged.
            if (!TextUtils.isEmpty(detectConfigClone.share?.fullViewport)) {
                if (TextUtils.equals(detectConfigClone.share?.fullViewport, "1")) {
                    motionDetectBinding.tviMotionArea.setStatus(getString(R.string.set_full_area))
                } else {
                    motionDetectBinding.tviMotionArea.setStatus(getString(R.string.set_partial_area))
                }
            }
        } else {
            ViewUtils.hide(motionDetectBinding.tviMotionArea)
            // Without detectEnhance the row is hidden, and the local clone is forced to full view
            // and a single whole-frame area.
            detectConfigClone.share?.fullViewport = "1"
            detectConfigClone.share?.areas = arrayListOf("0, 0, 10000, 10000")
        }
        // An AOV camera without PIR also hides the distance row.
        if (camera.isSupportAov) {
            var time = cloneBean.aovWorkInterval?.toInt() ?: 0
            motionDetectBinding.tviAovWorkInterval.setStatus(String.format(getString(R.string.setting_stay_time),time))
            motionDetectBinding.tviAovMinPower.setStatus("${cloneBean.aovWorkMinBattery?.toInt() ?: 0}%")
            if (!camera.isSupportPir) {
                ViewUtils.hide(motionDetectBinding.tviDetectiveDistance)
            }
        } else {
            ViewUtils.hide(motionDetectBinding.tviAovWorkInterval)
            ViewUtils.hide(motionDetectBinding.tviAovMinPower)
        }
        // The dwell-duration row is shown only for deviceType 5 or 6.
        if (camera.deviceType == 5 || camera.deviceType == 6) {
            var time = cloneBean.pirLingerDuration?.toInt()!!
            motionDetectBinding.tviLengthStay.setStatus(String.format(getString(R.string.setting_stay_time),time))
        } else {
            ViewUtils.hide(motionDetectBinding.tviLengthStay)
        }
        // Values other than "1", "2" and "3" leave the distance status unchanged.
        when(cloneBean.pirDetectRange) {
            "3" -> motionDetectBinding.tviDetectiveDistance.setStatus(getString(R.string.set_detective_distance_far))
            "1" -> motionDetectBinding.tviDetectiveDistance.setStatus(getString(R.string.set_detective_distance_near))
            "2" -> motionDetectBinding.tviDetectiveDistance.setStatus(getString(R.string.set_detective_distance_middle))
        }
        // Maps susceptiveness 1..5 to index 0..4. For example, "3" gives 2 (normal) and "5" gives
        // 4 (high). A null value is treated as 1 (low), and values outside 1..5 leave the status
        // unchanged.
        when((cloneBean.susceptiveness?.toInt() ?: 1) - 1) {
            4 -> motionDetectBinding.tviMotionSensitivity.setStatus(getString(R.string.set_high))
            2 -> motionDetectBinding.tviMotionSensitivity.setStatus(getString(R.string.set_normal))
            0 -> motionDetectBinding.tviMotionSensitivity.setStatus(getString(R.string.set_low))
            1 -> motionDetectBinding.tviMotionSensitivity.setStatus(getString(R.string.set_middle_low))
            3 -> motionDetectBinding.tviMotionSensitivity.setStatus(getString(R.string.set_middle_high))
        }
        var second = cloneBean.retriggerInterval?.toInt()!!
        // A zero interval is only shown as such when the device supports it
        if (second == 0 && !TextUtils.equals(camera.capability.lpRetriggerIntervalType, "1")) {
            second = 1
        }
        motionDetectBinding.tviRetriggerInterval.setStatus(getTimeString(second))
        setLevel(cloneBean.level ?: "")
    }

    /**
     * Checks the given item and tints it with the primary color. Every other item in sviList is
     * unchecked and tinted gray, so at most one level appears selected.
     */
    private fun selected(viewItem: SwitchViewItem) {
        sviList.forEach {
            if (viewItem == it) {
                it.setCheck(true)
                it.setTintColor(ContextCompat.getColor(this, R.color.colorPrimary))
            } else {
                it.setCheck(false)
                it.setTintColor(ContextCompat.getColor(this, R.color.gray_first))
            }
        }
    }

    /**
     * Shows the given level. Preset branches write fixed status texts that must stay equal to the
     * values setLevelData stores, so a change to one needs the same change in the other. The
     * custom-settings row is hidden first and shown again only for "Custom". An unknown level
     * selects nothing and changes no data.
     */
    private fun setLevel(level: String) {
        ViewUtils.hide(motionDetectBinding.tviCustomSet)
        when (level) {
            "Normal" -> {
                motionDetectBinding.tviDetectiveDistance.setStatus(getString(R.string.set_detective_distance_middle))
                motionDetectBinding.tviLengthStay.setStatus(String.format(resources.getString(R.string.setting_stay_time),5))
                motionDetectBinding.tviMotionSensitivity.setStatus(getString(R.string.set_normal))
                motionDetectBinding.tviRetriggerInterval.setStatus(getTimeString(30))
                motionDetectBinding.tvModelTips.setText(R.string.set_standard_mode_tips)
                if (camera.isSupportAov) {
                    if (camera.isSupportPir) {
                        motionDetectBinding.tviAovWorkInterval.setStatus(String.format(getString(R.string.setting_stay_time),10))
                    } else {
                        motionDetectBinding.tviAovWorkInterval.setStatus(String.format(getString(R.string.setting_stay_time),5))
                    }
                    motionDetectBinding.tviAovMinPower.setStatus("20%")
                }
                selected(motionDetectBinding.sviStandard)
            }
            "Low" -> {
                motionDetectBinding.tviDetectiveDistance.setStatus(getString(R.string.set_detective_distance_near))
                motionDetectBinding.tviLengthStay.setStatus(String.format(resources.getString(R.string.setting_stay_time),10))
                motionDetectBinding.tviMotionSensitivity.setStatus(getString(R.string.set_low))
                motionDetectBinding.tviRetriggerInterval.setStatus(getTimeString(60))
                if (camera.isSupportAov) {
                    if (camera.isSupportPir) {
                        motionDetectBinding.tviAovWorkInterval.setStatus(String.format(getString(R.string.setting_stay_time),60))
                    } else {
                        motionDetectBinding.tviAovWorkInterval.setStatus(String.format(getString(R.string.setting_stay_time),10))
                    }
                    motionDetectBinding.tviAovMinPower.setStatus("30%")
                }
                motionDetectBinding.tvModelTips.setText(R.string.set_power_save_mode_tips)
                selected(motionDetectBinding.sviPowerSave)
            }
            "High" -> {
                motionDetectBinding.tviDetectiveDistance.setStatus(getString(R.string.set_detective_distance_far))
                motionDetectBinding.tviLengthStay.setStatus(String.format(resources.getString(R.string.setting_stay_time),3))
                motionDetectBinding.tviMotionSensitivity.setStatus(getString(R.string.set_high))
                // Shows 0 seconds when the device's retrigger type is "1", otherwise 10, matching
                // setLevelData.
                motionDetectBinding.tviRetriggerInterval.setStatus(getTimeString(if (TextUtils.equals(camera.capability.lpRetriggerIntervalType, "1")) 0 else 10))
                motionDetectBinding.tvModelTips.setText(R.string.set_performance_mode_tips)
                if (camera.isSupportAov) {
                    if (camera.isSupportPir) {
                        motionDetectBinding.tviAovWorkInterval.setStatus(String.format(getString(R.string.setting_stay_time),1))
                    } else {
                        motionDetectBinding.tviAovWorkInterval.setStatus(String.format(getString(R.string.setting_stay_time),1))
                    }
                    motionDetectBinding.tviAovMinPower.setStatus("10%")
                }
                selected(motionDetectBinding.sviPerformance)
            }
            "Custom" -> {
                selected(motionDetectBinding.sviCostumer)
                ViewUtils.show(motionDetectBinding.tviCustomSet)
                motionDetectBinding.tvModelTips.setText(R.string.set_custom_mode_tips)
            }
        }
        setLevelData(level)
    }

    /**
     * Stores the preset values into cloneBean. AOV fields are written only on AOV cameras, and the
     * AOV interval differs for PIR cameras only in "Normal" and "Low". For "Custom", only the
     * level changes and the values already in cloneBean are kept.
     */
    private fun setLevelData(level: String) {
        when (level) {
            "Normal" -> {
                cloneBean.level = "Normal"
                cloneBean.pirDetectRange = "2"
                cloneBean.pirLingerDuration = "5"
                cloneBean.susceptiveness = "3"
                cloneBean.retriggerInterval = "30"
                if (camera.isSupportAov) {
                    if (camera.isSupportPir) {
                        cloneBean.aovWorkInterval = "10"
                    } else {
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
                if (camera.isSupportAov) {
                    if (camera.isSupportPir) {
                        cloneBean.aovWorkInterval = "60"
                    } else {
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
                cloneBean.retriggerInterval = if (TextUtils.equals(camera.capability.lpRetriggerIntervalType, "1")) "0" else "10"
                if (camera.isSupportAov) {
                    if (camera.isSupportPir) {
                        cloneBean.aovWorkInterval = "1"
                    } else {
                        cloneBean.aovWorkInterval = "1"
                    }
                    cloneBean.aovWorkMinBattery = "10"
                }
            }
            "Custom" -> {
                cloneBean.level = "Custom"
            }
        }
    }

    /**
     * Sends the cached custom profile and the device id. The edited profile comes back through
     * intentActivityResultLauncher to onCustomConfigResult.
     */
    private fun startMotionDetectCustom() {
        val intent = Intent(this, MotionDetectCustomActivity::class.java)
        intent.putExtra(ORI_MOTION_CONFIG, getUserMotionConfig())
        intent.putExtra("deviceId", camera.deviceId)
        intentActivityResultLauncher.launch(intent)
    }

    /**
     * Only RESULT_OK is handled. On API 33 and above the typed getSerializableExtra overload is
     * used; older versions cast the untyped extra. A result equal to the cached profile changes
     * nothing. Otherwise the result becomes the new cache, is copied into cloneBean, and the
     * screen is repainted.
     */
    private fun onCustomConfigResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val tmpBean: MotionDetectConfig? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.data?.getSerializableExtra(ORI_MOTION_CONFIG, MotionDetectConfig::class.java)
            } else {
                result.data?.getSerializableExtra(ORI_MOTION_CONFIG)!! as MotionDetectConfig
            }
            if (tmpBean != cloneCustomBean) {
                cloneCustomBean = tmpBean!!
                copy(cloneBean, cloneCustomBean)
                refresh()
            }
        }
    }

    private fun onPowerSaveChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed && isChecked) {
            setLevel("Low")
        }
    }

    /**
     * Callback given to the progress dialog in doSet, along with the 15000 argument.
     */
    private fun onGestureResult(dialog: LoadingDialog2, result: Int) {
        // A result of -1 closes the screen with a failure toast. Other results are ignored.
        if (result == -1) {
            ToastUtils.show(R.string.me_security_set_gesture_fail)
            finish()
        }
    }

    private fun onCustomSetClick(view: View) {
        startMotionDetectCustom()
    }

    private fun onPerformanceChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed && isChecked) {
            setLevel("High")
        }
    }

    /**
     * Switching to Custom loads the cached custom profile into cloneBean, including its level, and
     * repaints through refresh.
     */
    private fun onCustomChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView.isPressed && isChecked) {
            copy(cloneBean, getUserMotionConfig())
            refresh()
        }
    }

    /**
     * Saves cloneBean to the device. The progress dialog is keyed by TAG and is dismissed on each
     * completion path shown. In the link path, a failed connect shows a toast and finishes. A
     * successful connect sends the config and hands the outcome to SptConfigCallback. Ring cameras
     * send their dwell duration; other cameras send "0". In the direct path, the duration is sent
     * as stored.
     */
    fun doSet() {
        if (LinkManager.isLinkAvailable(camera)) {
            progressDialogManager.createDialog(TAG, this, null,{ dialog, result -> onGestureResult(dialog, result)}, 15000)
            LinkManager.connect(camera.deviceId, object : LinkInfo.MessageCallback{
                override fun onConnectFail(did: String, resultCode: Int) {
                    progressDialogManager.dismissDialog(TAG, 1)
                    ToastUtils.show(R.string.me_security_set_gesture_fail)
                    finish()
                }

                override fun onConnectSuccess(info: LinkInfo) {
                    DeviceApiUnit(this@MotionDetectSptActivity).setMotionDetectConfig(camera.deviceId, cloneBean.level, cloneBean.pirDetectRange, if (camera.isRing) cloneBean.pirLingerDuration else "0", cloneBean.susceptiveness, cloneBean.retriggerInterval, cloneBean.aovWorkInterval, cloneBean.aovWorkMinBattery,
                        SptConfigCallback(this@MotionDetectSptActivity))
                }
            })
        } else {
            progressDialogManager.showDialog(TAG, this)
            DeviceApiUnit(this).setMotionDetectConfig(camera.deviceId, cloneBean.level, cloneBean.pirDetectRange, cloneBean.pirLingerDuration, cloneBean.susceptiveness, cloneBean.retriggerInterval, cloneBean.aovWorkInterval, cloneBean.aovWorkMinBattery,
                object : ApiCallback<Any> {
                    // A failed direct call closes the screen without a toast and without updating
                    // the camera.
                    override fun onFail(code: Int, msg: String?) {
                        progressDialogManager.dismissDialog(TAG, 1)
                        finish()
                    }

                    override fun onSuccess(result: Any) {
                        progressDialogManager.dismissDialog(TAG, 1)
                        // The camera keeps a reference to cloneBean itself, not a copy made here.
                        camera.motionDetectConfig = cloneBean
                        finish()
                    }
                })
        }
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        // Both the extra and the cache entry are required: `!!` throws when either one is missing.
        deviceId = intent.getStringExtra("deviceId")!!
        camera = MainApplication.getApplication().deviceCache.get(deviceId)!!
    }

    override fun initListener() {
        super.initListener()
        motionDetectBinding.tviMotionArea.setItemClick {
            openDetectionArea(it)
        }
        motionDetectBinding.sviPowerSave.setOnCheckedChangeListener { buttonView, isChecked ->
            onPowerSaveChecked(buttonView, isChecked)
        }
        motionDetectBinding.sviStandard.setOnCheckedChangeListener { buttonView, isChecked ->
            onStandardChecked(buttonView, isChecked)
        }
        motionDetectBinding.sviPerformance.setOnCheckedChangeListener { buttonView, isChecked ->
            onPerformanceChecked(buttonView, isChecked)
        }
        motionDetectBinding.sviCostumer.setOnCheckedChangeListener { buttonView, isChecked ->
            onCustomChecked(buttonView, isChecked)
        }
        motionDetectBinding.tviCustomSet.setItemClick {
            onCustomSetClick(it)
        }
    }

    /**
     * The title set here is replaced in onResume for AOV cameras.
     */
    override fun initView() {
        super.initView()
        toolbar.setTittle(R.string.set_custom_setting)
        toolbar.setLeftImg(R.drawable.ic_back)
        sviList.add(motionDetectBinding.sviPowerSave)
        sviList.add(motionDetectBinding.sviCostumer)
        sviList.add(motionDetectBinding.sviStandard)
        sviList.add(motionDetectBinding.sviPerformance)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val ori: MotionDetectConfig = camera.motionDetectConfig
        if(ori.equals(cloneBean)) {
            onBackPressedDispatcher.onBackPressed()
            return
        }
        doSet()
    }

    override fun onResume() {
        super.onResume()
        if (!TextUtils.isEmpty(deviceId)) {
            camera = MainApplication.getApplication().deviceCache.get(deviceId)!!
            if (camera.detectionsConfig != null) {
                // Deep-cloned so local edits to area settings never change the camera's own
                // detectionsConfig.
                detectConfigClone = camera.detectionsConfig!!.deepClone() as DetectionsConfigBean
            } else {
                // This branch runs only when detectionsConfig is null, so every `?:` default
                // applies: full view "1", a show style of "1" if the capability supports area
                // display and "0" otherwise, and one whole-frame area.
                detectConfigClone.share?.fullViewport = camera.detectionsConfig?.share?.fullViewport ?: "1"
                detectConfigClone.share?.areaShowStyle = camera.detectionsConfig?.share?.areaShowStyle ?: if (camera.capability?.isSupportDetectionAreaShow == true) "1" else "0"
                detectConfigClone.share?.areas = camera.detectionsConfig?.share?.areas ?: arrayListOf("0, 0, 10000, 10000")
            }
        }
        if (camera.isSupportAov) {
            toolbar.setTittle(R.string.set_aov_detection)
        }
        // Built only on the first resume. Unsaved choices survive trips to the area and custom
        // screens. Null fields of the camera's config are filled with the "Normal" defaults.
        if (!this::cloneBean.isInitialized) {
            cloneBean = camera.motionDetectConfig.copy(
                camera.motionDetectConfig.level ?: "Normal",
                camera.motionDetectConfig.pirDetectRange ?: "2",
                camera.motionDetectConfig.pirLingerDuration ?: "5",
                camera.motionDetectConfig.susceptiveness ?: "3",
                camera.motionDetectConfig.retriggerInterval ?: "30",
                camera.motionDetectConfig.aovWorkInterval ?: if (camera.isSupportPir) "10" else "5",
                camera.motionDetectConfig.aovWorkMinBattery ?: "20"
            )
        }
        refresh()
    }

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.blue_light)
    }

    override fun setContentView(inflater: LayoutInflater): View {
        motionDetectBinding = ActivityMotionDetectSptBinding.inflate(layoutInflater)
        return motionDetectBinding.root
    }
}
