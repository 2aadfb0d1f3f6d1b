/*
 * Shows and controls a camera's night lamp inside an expandable control panel, with an on/off
 * toggle, a brightness slider and a button that opens the lamp's timing list. Toggling the lamp or
 * releasing the slider sends the state and slider brightness through DeviceApiUnit. On success,
 * the camera's cached config is updated and redrawn. While the panel is expanded or resumed, an Rx
 * chain polls the device's config on an io thread and redraws on the main thread; collapsing or
 * stopping disposes it. binding is lateinit, so setContentView must run before initView, initData
 * or any refresh touches it.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import net.jalvinex.network2.model.bean.NightlightConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ViewNightLampBinding
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.baby.TimingListActivity
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.customview.CheckableImageView
import net.jalvinex.wansviewplus.support.customview.slider.GradientSlider
import unnamed.ApiCallback
import unnamed.DialogRegistry
import unnamed.AndroidSchedulers
import unnamed.hide
import unnamed.show
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class NightLampView(context: Context) : AbstractControlView(context), CheckableImageView.OnCheckedChangeListener {

    private lateinit var binding: ViewNightLampBinding

    private val deviceApiUnit = DeviceApiUnit(context)

    override fun getTittle(): String {
        return rootView.context.getString(R.string.play_light_control)
    }

    override fun setContentView(inflater: LayoutInflater): View? {
        binding = ViewNightLampBinding.inflate(inflater)!!
        return binding.root
    }

    override fun initData() {
        // Falls back to a default config when the camera has none cached, so updateView always has
        // something to render.
        val nightlightConfig = mCamera.nightlightConfig ?: NightlightConfig.default()
        updateView(nightlightConfig)
    }

    override fun initView(view: View) {
        binding.funcLightImage.addOnCheckedChangeListener(this)
        binding.funcSettingImage.setOnClickListener {
            TimingListActivity.startNightLight(context, mCamera.deviceId)
        }
        binding.sliderBrightness.addOnSliderTouchListener(object : GradientSlider.OnSliderTouchListener {
            override fun onStopTrackingTouch(slider: GradientSlider) {
                // Releasing the slider always sends the lamp as on, so changing brightness also
                // switches the lamp on.
                if (canOperate()) {
                    lightControl(true)
                }
            }

            override fun onStartTrackingTouch(slider: GradientSlider) {
            }
        })
    }

    override fun onExpanded() {
        super.onExpanded()
        startRefreshLightStatus()
    }

    override fun onCollapsed() {
        super.onCollapsed()
        stopRefreshLightStatus()
    }

    override fun onResume() {
        super.onResume()
        startRefreshLightStatus()
    }

    override fun onStop() {
        super.onStop()
        stopRefreshLightStatus()
    }

    override fun onCheckedChanged(view: AppCompatImageView, isChecked: Boolean) {
        when (view) {
            // updateView sets this view with setCheckedWithoutCallback, so programmatic refreshes
            // do not come back here and resend the state.
            binding.funcLightImage -> {
                if (canOperate()) {
                    lightControl(isChecked)
                }
            }
        }
    }

    private fun isSupportBrightCtrl(): Boolean {
        // A missing capability or missing field counts as unsupported; only the exact string "1"
        // enables brightness control.
        val brightCtrl = mCamera.capability?.nightlightBrightCtrl ?: return false
        return brightCtrl == "1"
    }

    private fun lightControl(isChecked: Boolean) {
        // The loading dialog is dismissed in both onSuccess and onFail, so a failed request leaves
        // the view unchanged but not blocked.
        DialogRegistry.getInstance().showDialog("LOADING", context)
        deviceApiUnit.setNightLight(mCamera.gatewayUrl,
            mCamera.deviceId,
            isChecked,
            binding.sliderBrightness.value.toInt(),
            object : ApiCallback<Any> {
                override fun onSuccess(data: Any) {
                    DialogRegistry.getInstance().dismissDialog("LOADING", 0)
                    // The cached config is rebuilt from the sent values rather than fetched again;
                    // the next poll overwrites it with the device's own state.
                    val config = mCamera.nightlightConfig ?: NightlightConfig.default()
                    config.setToggle(isChecked)
                    config.brightness = binding.sliderBrightness.value.toInt()
                    mCamera.nightlightConfig = config
                    updateView(config)
                }

                override fun onFail(code: Int, msg: String) {
                    DialogRegistry.getInstance().dismissDialog("LOADING", 0)
                }
            })
    }

    private var disposable: Disposable? = null

    private fun startRefreshLightStatus() {
        // Both onExpanded and onResume start polling, so this guard keeps a second chain from
        // running while one is still active.
        if (disposable != null && !disposable!!.isDisposed) return
        // Fetch the config, retry FETCH_TIME seconds after an error and fetch again FETCH_TIME seconds after each result
        disposable = Observable.just(1)
                .map { deviceApiUnit.getNightlightConfig(mCamera.gatewayUrl, mCamera.deviceId) }
                .retryWhen { errors -> errors.flatMap { Observable.timer(FETCH_TIME.toLong(), TimeUnit.SECONDS) } }
                .repeatWhen { completions -> completions.delay(FETCH_TIME.toLong(), TimeUnit.SECONDS) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { nightlightConfig ->
                    if (nightlightConfig != null) {
                        // Null results are skipped, which keeps the last known config on screen.
                        mCamera.nightlightConfig = nightlightConfig
                        updateView(nightlightConfig)
                    }
                }
    }

    private fun stopRefreshLightStatus() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // Clearing the field lets the next startRefreshLightStatus build a fresh chain.
        disposable = null
    }

    private fun updateView(config: NightlightConfig) {
        binding.funcLightImage.setCheckedWithoutCallback(config.isToggle())
        binding.funcLightText.text = resources.getString(
            if (config.isToggle()) {
                R.string.play_light_on
            } else R.string.play_light_off
        )
        if (isSupportBrightCtrl()) {
            binding.clBrightness.show()
            // Brightness below 1 is raised to 1 and written back into the config object itself;
            // for example, a device value of 0 shows as 1 on the slider and label.
            if (config.brightness < 1) config.brightness = 1
            binding.sliderBrightness.value = config.brightness.toFloat()
            binding.textBrightness.text = String.format(getContext().getString(R.string.play_brightness), config.brightness)
        } else {
            binding.clBrightness.hide()
        }
    }

    companion object {
        /**
         * Delay in seconds used both for retrying after an error and before each repeat; a result
         * arriving at time t leads to the next fetch at about t+2s.
         */
        private const val FETCH_TIME = 2
    }

}
