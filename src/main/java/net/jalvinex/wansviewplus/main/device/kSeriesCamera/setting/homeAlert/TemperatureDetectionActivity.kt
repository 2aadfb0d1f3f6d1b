/*
 * Lets the user edit a camera's temperature alarm: an on/off switch, low and high thresholds on a
 * two-thumb seek bar, and the unit (Celsius or Fahrenheit). initData looks up the camera by the
 * "deviceId" extra, copies its temperature config into cloneConfig, and every UI handler edits
 * only that copy. refresh maps thresholds to seek bar progress using the capability's temperature
 * range, shifted by offsetSum. On back press the copy is compared with the camera's config and, if
 * it differs, is sent to the device before the screen closes.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import kotlin.math.roundToInt

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat

import net.jalvinex.network2.model.bean.TemperatureConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityTemperatureDetectionBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.IntervalSeekBar

import unnamed.ApiCallback
import unnamed.DebugLog
import unnamed.ToastUtils
import unnamed.UnitPickerDialog
import unnamed.ViewUtils

/**
 * 温度检测
 */
class TemperatureDetectionActivity : BaseTittleActivity() {

    /**
     * Assigned in setContentView and read by initData and the listeners.
     */
    private lateinit var binding: ActivityTemperatureDetectionBinding
    /**
     * Working copy of the camera's config. The camera's own config is not replaced until the save
     * succeeds, so the back handler can detect edits by comparing the two.
     */
    private lateinit var cloneConfig: TemperatureConfig

    private lateinit var camera: Camera


    override fun initView() {
        super.initView()
        toolbar.setLeftImg(R.drawable.ic_back)
        toolbar.setTittle(getString(R.string.set_temperature_detection))
    }

    override fun initData() {
        super.initData()

        val deviceId = intent.getStringExtra("deviceId")
        camera = MainApplication.getApplication().deviceCache.get(deviceId)
        cloneConfig = camera.temperatureConfig.copy()
        // Tracks the unit currently shown, so onUnitSelected converts the thresholds only when the
        // unit really changes.
        isCelsius = cloneConfig.unit == "C"

        binding.sviTemperature.setCheck(cloneConfig.alarmSwitch == 1)
        if (cloneConfig.alarmSwitch == 1) {
            ViewUtils.show(binding.llBottom)
        } else {
            ViewUtils.hide(binding.llBottom)
        }
        refresh()
    }

    private var isCelsius = false
    /**
     * offsetSum is the range minimum in the current unit and sumCount is the range width. Seek bar
     * progress is threshold minus offsetSum. With range "-10,50" in Celsius, offsetSum is -10,
     * sumCount is 60, and a threshold of 25 sits at progress 35.
     */
    private var offsetSum = 0
    private var sumCount = 0

    //摄氏度转华氏度
    private fun celsiusToFahrenheit(c: Int): Int {
        // Rounds to the nearest degree. Example: 25 gives 77, -10 gives 14, and -19 gives -34.2 + 32 =
        // -2.2, which becomes -2.
        return (c * 1.8f + 32).roundToInt()
    }

    //华氏度转摄氏度
    private fun fahrenheitToCelsius(f: Int): Int {
        // Rounds to the nearest degree. Example: 77 gives 25, 14 gives -10, and 0 gives -17.78, which
        // becomes -18.
        return ((f - 32) * 5 / 9.0f).roundToInt()
    }

    private fun refresh() {
        val temperatureRange =
            camera.capability.temperatureRange.split(",")
        // With fewer than two parts, offsetSum and sumCount keep their previous values, which are
        // 0 on the first call.
        if (temperatureRange.size > 1) {
            var minTemperatureValue = temperatureRange[0].toInt()
            var maxTemperatureValue = temperatureRange[1].toInt()
            // The capability range is converted from Celsius when the config is in Fahrenheit. For
            // example, -10 and 50 become 14 and 122, which gives a width of 108.
            if (cloneConfig.unit == "F") {
                minTemperatureValue = celsiusToFahrenheit(minTemperatureValue)
                maxTemperatureValue = celsiusToFahrenheit(maxTemperatureValue)
            }
            offsetSum = minTemperatureValue
            DebugLog.error("","minTemperatureValue : " + minTemperatureValue +"   maxTemperatureValue:"+maxTemperatureValue +"  offsetSum : " + minTemperatureValue+ " ")
            sumCount = maxTemperatureValue - minTemperatureValue

        }
        // A zero width means there is no usable range, so the seek bar and the labels are left as
        // they are.
        if (sumCount != 0) {
            binding.isbSeekbar.setMaxProgress(sumCount)
            binding.isbSeekbar.setLeftProgress(cloneConfig.lowThreshold - offsetSum)
            binding.isbSeekbar.setRightProgress(cloneConfig.highThreshold - offsetSum)
            if (cloneConfig.unit == "C") {
                binding.tviTemperatureUnit.setStatus("℃")
            } else {
                binding.tviTemperatureUnit.setStatus("℉")
            }
            setTemperValue(cloneConfig.lowThreshold,cloneConfig.highThreshold)
        }
    }

    /**
     * The two arguments are temperatures in the config's unit, not seek bar progress.
     */
    private fun setTemperValue(leftProgress: Int, rightProgress: Int) {
        if (cloneConfig.unit == "C") {
            binding.tvTemLow.text = "${leftProgress}℃"
            binding.tvTemHigh.text = "${rightProgress}℃"
        } else {
            binding.tvTemLow.text = "${leftProgress}℉"
            binding.tvTemHigh.text = "${rightProgress}℉"
        }
    }

    /**
     * Sends the whole edited copy. On failure the error message is shown and the screen still
     * closes, so the edits are not kept on the camera.
     */
    private fun setTemperatureConfig() {
        progressDialogManager.showDialog(TAG, this)
        val api = DeviceApiUnit(this)
        api.setTemperatureConfig(
            camera.gatewayUrl,
            camera.deviceId,
            cloneConfig,
            object : ApiCallback<Any> {
                override fun onFail(code: Int, msg: String?) {
                    ToastUtils.show(msg)
                    progressDialogManager.dismissAll()
                    finish()
                }

                override fun onSuccess(data: Any?) {
                    // The camera's config is updated only after the device accepts the new
                    // settings.
                    camera.temperatureConfig = cloneConfig
                    progressDialogManager.dismissAll()
                    finish()
                }
            }
        )
    }

    private fun showDialog() {
        val dialog = UnitPickerDialog(this)
        dialog.setOnUnitSelected { onUnitSelected(it) }
        dialog.show()
    }

    /**
     * Index 0 selects Celsius and index 1 selects Fahrenheit. Choosing the unit already in use
     * does nothing. For example, switching to Fahrenheit turns thresholds of 20 and 40 into 68 and
     * 104. refresh then rebuilds offsetSum and sumCount in the new unit.
     */
    private fun onUnitSelected(index: Int) {
        //摄氏度
        if (index == 0 && !isCelsius) {
            cloneConfig.unit = "C"
            cloneConfig.lowThreshold = fahrenheitToCelsius(cloneConfig.lowThreshold).toInt()
            cloneConfig.highThreshold = fahrenheitToCelsius(cloneConfig.highThreshold).toInt()
            isCelsius = true
            refresh()
        } else if (index == 1 && isCelsius) {//华氏度
            cloneConfig.unit = "F"
            cloneConfig.lowThreshold = celsiusToFahrenheit(cloneConfig.lowThreshold).toInt()
            cloneConfig.highThreshold = celsiusToFahrenheit(cloneConfig.highThreshold).toInt()
            isCelsius = false
            refresh()
        }
    }

    /**
     * Turns progress back into temperatures by adding the range minimum. For example, with
     * offsetSum -10, a left progress of 30 gives a low threshold of 20.
     */
    private fun onRangeChanged(indicator: IntervalSeekBar, leftProgress: Int, rightProgress: Int) {
        DebugLog.error("","leftProgress:"+leftProgress + "    ------- rightProgress:"+rightProgress)
        cloneConfig.lowThreshold = leftProgress + offsetSum
        cloneConfig.highThreshold = rightProgress + offsetSum
        setTemperValue(cloneConfig.lowThreshold,cloneConfig.highThreshold)
    }

    private fun onUnitClick(view: View) {
        showDialog()
    }

    private fun onAlarmSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isPressed filters out changes made in code, such as the setCheck call in initData, so
        // only a user's tap edits the config.
        if (buttonView.isPressed) {
            cloneConfig.alarmSwitch = if (isChecked) 1 else 0
            if (isChecked) {
                ViewUtils.show(binding.llBottom)
            } else {
                ViewUtils.hide(binding.llBottom)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.tviTemperatureUnit.setItemClick { onUnitClick(it) }
        binding.sviTemperature.setOnCheckedChangeListener { buttonView, isChecked ->
            onAlarmSwitchChanged(buttonView, isChecked)
        }
        binding.isbSeekbar.setOnSeekBarChangeListener { indicator, leftProgress, rightProgress ->
            onRangeChanged(indicator, leftProgress, rightProgress)
        }
        // This callback replaces the default back behaviour. The screen closes directly when
        // nothing was edited, and saves first otherwise.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (camera.temperatureConfig == cloneConfig) {
                    finish()
                }else{
                    setTemperatureConfig()
                }
            }

        })
    }

    override fun setContentView(inflater: LayoutInflater): View {
        binding = ActivityTemperatureDetectionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.blue_light)
    }

    override fun hasTittle(): Boolean {
        return true
    }

    companion object {

        /**
         * Passes the "deviceId" extra that initData uses to find the camera in the device cache.
         */
        fun start(context: Context, deviceId: String) {
            val intent = Intent(context, TemperatureDetectionActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }
    }

}
