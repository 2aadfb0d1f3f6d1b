/*
 * Lets the user switch a camera's humidity alarm on or off and pick low and high thresholds on a
 * range seekbar. All edits go to a copy of the camera's cached config. On back press, an unchanged
 * copy just closes the screen. A changed copy is sent to the device, and the screen closes whether
 * the call fails or succeeds. The cached config is replaced only on success.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat

import net.jalvinex.network2.model.bean.HumidityConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityHumidityBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera

import unnamed.ApiCallback
import unnamed.DebugLog
import unnamed.ViewUtils
import unnamed.ToastUtils

class HumidityActivity : BaseTittleActivity() {

    /**
     * The "deviceId" extra set here is the key initData uses to look up the camera in the device
     * cache.
     */
    companion object Launcher {
        fun start(context: Context, deviceId: String) {
            val intent = Intent(context, HumidityActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityHumidityBinding

    private lateinit var camera: Camera

    /**
     * The edited copy; the back handler compares it with camera.humidityConfig to decide whether
     * anything needs saving.
     */
    private lateinit var cloneConfig: HumidityConfig

    /**
     * Seekbar span, max minus min of the capability range; it stays 0 when the range has fewer
     * than two parts.
     */
    private var humiditySum: Int = 0

    /**
     * Lower bound of the range: threshold = progress + offsetSum. With range "20,90", offsetSum is
     * 20 and humiditySum is 70, so a low threshold of 40 sits at progress 20.
     */
    private var offsetSum: Int = 0

    override fun hasTittle() = true

    override fun initData() {
        super.initData()
        val deviceId = intent.getStringExtra("deviceId")
        camera = MainApplication.getApplication().deviceCache.get(deviceId)

        // A copy, so the cached config stays unchanged until the device accepts the new values.
        cloneConfig = camera.humidityConfig.copy()
        binding.sviHumidity.setCheck(cloneConfig.alarmSwitch == 1)

        if (cloneConfig.alarmSwitch == 1) ViewUtils.show(binding.llBottom)
        else ViewUtils.hide(binding.llBottom)

        val humidityRange = camera.capability.humidityRange
        // The range is read as "min,max". A non-numeric entry makes toInt throw
        // NumberFormatException.
        val humidityRangeList = humidityRange.split(",")
        if (humidityRangeList.size > 1) {
            val minTemperatureValue = humidityRangeList[0].toInt()
            val maxTemperatureValue = humidityRangeList[1].toInt()
            offsetSum = minTemperatureValue
            DebugLog.error("", "minTemperatureValue : $minTemperatureValue   maxTemperatureValue:$maxTemperatureValue" +
                                                    "  offsetSum : $minTemperatureValue ")
            humiditySum = maxTemperatureValue - minTemperatureValue
        }

        binding.isbSeekbar.setMaxProgress(humiditySum)
        binding.isbSeekbar.setLeftProgress(cloneConfig.lowThreshold - offsetSum)
        binding.isbSeekbar.setRightProgress(cloneConfig.highThreshold - offsetSum)

        setHumidityValue(cloneConfig.lowThreshold, cloneConfig.highThreshold)
    }

    override fun initListener() {
        super.initListener()

        binding.sviHumidity.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                cloneConfig.alarmSwitch = if (isChecked) 1 else 0
                if (isChecked) {
                    ViewUtils.show(binding.llBottom)
                    // Asks the seekbar to lay itself out again now that its container is visible.
                    binding.isbSeekbar.requestLayout()
                } else ViewUtils.hide(binding.llBottom)
            }
        }
        binding.isbSeekbar.setOnSeekBarChangeListener { _, minProgress, maxProgress ->
            cloneConfig.lowThreshold = minProgress + offsetSum
            cloneConfig.highThreshold = maxProgress + offsetSum
            setHumidityValue(cloneConfig.lowThreshold, cloneConfig.highThreshold)
        }

        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Equality here compares the configs' values, so moving a thumb away and back
                // counts as unchanged.
                if (camera.humidityConfig == cloneConfig) {
                    finish()
                } else {
                    // No finish here; both callbacks in setHumidityConfig close the screen.
                    setHumidityConfig()
                }
            }

        })

    }

    private fun setHumidityConfig() {
        progressDialogManager.showDialog(TAG, this)
        val deviceApiUnit = DeviceApiUnit(this)
        deviceApiUnit.setHumidityConfig(camera.gatewayUrl, camera.deviceId, cloneConfig, object : ApiCallback<Any> {
            // On failure the error is shown and the screen closes without updating the cache, so
            // the edits are lost.
            override fun onFail(errorCode: Int, message: String?) {
                ToastUtils.show(message)
                progressDialogManager.dismissAll()
                finish()
            }

            override fun onSuccess(result: Any?) {
                // After this, the cache holds the same object the screen edited.
                camera.humidityConfig = cloneConfig
                progressDialogManager.dismissAll()
                finish()
            }

        })
    }

    override fun initView() {
        super.initView()
        toolbar.setLeftImg(R.drawable.ic_back)
        toolbar.setTittle(getString(R.string.set_humidity_detection))
    }

    override fun setBackgroundColor() = ContextCompat.getColor(this, R.color.blue_light)

    override fun setContentView(layoutInflater: LayoutInflater): View {
        binding = ActivityHumidityBinding.inflate(this.layoutInflater)
        return binding.root
    }

    /**
     * Shows both thresholds as percentages, e.g. "40%" and "70%".
     */
    private fun setHumidityValue(min: Int, max: Int) {
        binding.tvTemLow.text = "$min%"
        binding.tvTemHigh.text = "$max%"
    }

}
