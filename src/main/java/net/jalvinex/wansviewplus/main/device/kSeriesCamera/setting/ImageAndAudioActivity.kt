/*
 * A settings screen whose rows mirror one cached Camera and send each change to the device through
 * DeviceApiUnit. refreshUI fills the rows on each resume and replaces cloneCamera, the working
 * copy that the click, switch and seek listeners write into. Every change goes through send, which
 * shows the loading dialog and connects a battery camera before the request. The callback objects
 * receive this activity. Screen-off intervals and the frame-layout choice are handled by
 * ImageAndAudioViewModel, through a Compose row list and a bottom dialog.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityImageAndAudioBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import unnamed.ConfigurableDialog
import unnamed.LinkManager
import unnamed.ObjectCopier

/**
 * Image and audio settings of one camera: night vision, anti-flicker, microphone and speaker,
 * auto tracking, indicator light, placement, screen, live layout, adaptive frame rate and the
 * on-screen time. Each change is sent at once; the callbacks copy the edited value from
 * cloneCamera into camera when the device accepts it.
 */
class ImageAndAudioActivity : BaseTittleActivity() {

    companion object {
        /** Screen-off intervals offered, in seconds; 0 keeps the screen on. */
        private val SCREEN_INTERVALS = intArrayOf(0, 30, 60, 120)

        @JvmStatic
        fun start(context: Context, deviceId: String?) {
            context.startActivity(Intent(context, ImageAndAudioActivity::class.java).putExtra("deviceId", deviceId))
        }
    }

    /**
     * The cached camera that the rows show. It stays null when initData finds none.
     */
    var camera: Camera? = null
    /**
     * Working copy that the listeners edit. It is replaced on each refreshUI, so an unsent edit is
     * dropped on resume.
     */
    var cloneCamera: Camera? = null
    var placementTextView: TextView? = null
    /**
     * Built in initData. The listener set in initView only uses it when tapped, which is after
     * initData has run.
     */
    lateinit var swapLayoutDialog: ConfigurableDialog
    val viewModel: ImageAndAudioViewModel by viewModels()
    private lateinit var binding: ActivityImageAndAudioBinding
    private lateinit var deviceApiUnit: DeviceApiUnit
    private var deviceId: String = ""

    override fun hasTittle(): Boolean = true

    override fun setContentView(inflater: LayoutInflater): View {
        binding = ActivityImageAndAudioBinding.inflate(inflater)
        return binding.root
    }

    override fun setBackgroundColor(): Int = ContextCompat.getColor(this, R.color.blue_light)

    /**
     * The listeners dereference cloneCamera with !!. They only fire on taps, after onResume has
     * run refreshUI and set it.
     */
    override fun initView() {
        getToolbar().setTittle(getString(R.string.set_image_audio))
        getToolbar().setLeftImg(R.drawable.ic_back)
        placementTextView = binding.itemPlacementMode
        binding.itemNightSwitch.setOnClickListener { saveNightVision() }
        binding.cbNight.setOnClickListener { saveNightVision() }
        binding.itemAC.setOnClickListener { AcFrequencyActivity.start(this, deviceId) }
        binding.itemMicrophoneSwitch.setOnClickListener {
            // The audio config stores the microphone switch as the string "1" or "0".
            cloneCamera!!.audioConfig.micEnable = if (binding.itemMicrophoneSwitch.isChecked) "1" else "0"
            saveAudio()
        }
        // micVolume is an Int and speakerVolume a String, so the two apply lambdas store the bar's
        // value differently.
        binding.itemMicSeekbar.setOnSeekBarChangeListener(seekListener(binding.itemMicLevel) { cloneCamera!!.audioConfig.micVolume = it })
        binding.itemVolumeSeekbar.setOnSeekBarChangeListener(seekListener(binding.itemVolumeLevel) { cloneCamera!!.audioConfig.speakerVolume = it.toString() })
        binding.switchAutoTrack.setOnClickListener {
            cloneCamera!!.trackConfig.toggle = if (binding.switchAutoTrack.isChecked) "on" else "off"
            // The auto-tracking toggle is stored as "on" or "off".
            send { deviceApiUnit.setTrackConfig(camera!!.gatewayUrl, deviceId, cloneCamera!!.trackConfig, TrackConfigCallback(this)) }
        }
        binding.itemAutoTrack.setOnClickListener { TrackConfigActivity.start(this, deviceId) }
        binding.itemLightSwitch.setOnClickListener {
            cloneCamera!!.indicatorLightConfig.enable = if (binding.itemLightSwitch.isChecked) 1 else 0
            send { deviceApiUnit.setIndicatorLight(deviceId, cloneCamera!!.indicatorLightConfig.enable, IndicatorLightCallback(this)) }
        }
        binding.itemPelco.setOnClickListener { PelcoSettingActivity.start(this, deviceId) }
        binding.itemPlacement.setOnClickListener {
            // The placement row flips between upright ("0") and inverted ("1").
            cloneCamera!!.orientationValue = if (TextUtils.equals(camera!!.orientationValue, "1")) "0" else "1"
            // The value to send is computed from camera, not cloneCamera. Until camera takes the
            // new value, repeated taps send the same one: for example, cached "1" sends "0" on
            // each tap.
            send { deviceApiUnit.setOrientationConfig(camera!!.gatewayUrl, deviceId, cloneCamera!!.orientationValue, OrientationCallback(this)) }
        }
        binding.layoutSwap.setItemClick { swapLayoutDialog.show() }
        binding.sviVideoAdapter.setOnCheckedChangeListener { button, checked ->
            if (button.isPressed) {
                cloneCamera!!.videoConfig.adaptiveFps = if (checked) "1" else "0"
                send { deviceApiUnit.setVideoConfig(camera!!.gatewayUrl, deviceId, cloneCamera!!.videoConfig.adaptiveFps, VideoConfigCallback(this)) }
            }
        }
        binding.sviWatermark.setOnCheckedChangeListener { button, checked ->
            if (button.isPressed) {
                // The on-screen time is stored as 1 or 0.
                cloneCamera!!.osdConfig.datetimeShow = if (checked) 1 else 0
                send { deviceApiUnit.setOsdConfig(camera!!.gatewayUrl, deviceId, cloneCamera!!.osdConfig, OsdConfigCallback(this)) }
            }
        }
        binding.tviTimeFormat.setItemClick { TimeFormatActivity.start(this, deviceId) }
    }

    override fun initData() {
        deviceId = intent.getStringExtra("deviceId") ?: ""
        // Without a cached camera the screen closes. onResume then skips refreshUI because camera
        // is still null.
        val cached = MainApplication.getApplication().deviceCache.get(deviceId)
        if (cached == null) {
            finish()
            return
        }
        camera = cached
        deviceApiUnit = DeviceApiUnit(this)
        viewModel.init(this, deviceId)
        // Inflated with no parent; the dialog becomes its host.
        val swapView = LayoutInflater.from(this).inflate(R.layout.dialog_swap_layout, null)
        swapLayoutDialog = ConfigurableDialog.Builder(this).setGravity(Gravity.BOTTOM).setContentView2(swapView).create()
        swapView.findViewById<View>(R.id.image_close)!!.setOnClickListener { swapLayoutDialog.dismiss() }
        // The two images choose the normal or the swapped layout. The view model saves the choice.
        swapView.findViewById<View>(R.id.image_normal)!!.setOnClickListener { viewModel.saveSwap(false) }
        swapView.findViewById<View>(R.id.image_transformed)!!.setOnClickListener { viewModel.saveSwap(true) }
        // The screen-off row hosts a Compose list, as opposed to the view-based rows around it.
        binding.itemScreen.setContent { ScreenIntervals() }
        // Runs on lifecycleScope, so the collection stops when the activity is destroyed.
        lifecycleScope.launch { SwapFlowCollector(this@ImageAndAudioActivity).collect() }
    }

    override fun onResume() {
        super.onResume()
        // Screens opened from here (anti-flicker, tracking, Pelco, time format) change the cached
        // camera, so the rows are redrawn on return.
        if (camera != null) refreshUI()
    }

    /** Redraws every row from the cached camera and takes a fresh copy to edit. */
    fun refreshUI() {
        val c = camera ?: return
        // Any missing sub-config is replaced with an empty one on the cached camera itself, so the
        // rows below and the listeners can dereference each config.
        if (c.audioConfig == null) c.audioConfig = net.jalvinex.network2.model.bean.AudioInfoBean()
        if (c.trackConfig == null) c.trackConfig = net.jalvinex.network2.model.bean.TrackConfig()
        if (c.indicatorLightConfig == null) c.indicatorLightConfig = net.jalvinex.network2.model.bean.IndicatorLightBean()
        if (c.videoConfig == null) c.videoConfig = net.jalvinex.network2.model.bean.VideoConfig()
        if (c.osdConfig == null) c.osdConfig = net.jalvinex.network2.model.bean.OSDConfig()
        if (c.nightVisionConfig == null) c.nightVisionConfig = net.jalvinex.network2.model.bean.NightVisionConfig()
        if (c.nightVision2Config == null) c.nightVision2Config = net.jalvinex.network2.model.bean.NightVision2Config()
        cloneCamera = ObjectCopier.copy(c) as Camera
        val cap = c.capability
        // Only a nightVision2 capability of "1" selects the second scheme. Otherwise, including
        // when capability is null, the older config fields are read.
        val nightVision2 = TextUtils.equals(cap?.nightVision2, "1")
        if (nightVision2) {
            // Example: ledMode "0" turns the infrared switch on, and nightMode "2" ticks the
            // colour box.
            binding.itemNightSwitch.isChecked = TextUtils.equals(c.nightVision2Config.ledMode, "0")
            binding.cbNight.isChecked = TextUtils.equals(c.nightVision2Config.nightMode, "2")
        } else {
            binding.itemNightSwitch.isChecked = TextUtils.equals(c.nightVisionConfig.nightMode, "1")
            binding.cbNight.isChecked = TextUtils.equals(c.nightVisionConfig.colorWhenOff, "1")
        }
        // Colour at night is offered while the infrared light is off.
        binding.itemNightOff.visibility = if (!binding.itemNightSwitch.isChecked &&
            (nightVision2 || TextUtils.equals(cap?.nightVisionColorCtrl, "1"))) View.VISIBLE else View.GONE
        // Shows, for example, "50 Hz", or nothing if no frequency is known.
        binding.itemACName.text = c.lightingFreqConfig?.freqValue?.let { "$it Hz" } ?: ""
        // Only an explicit 0 hides the microphone row. A null capability leaves it and the speaker
        // row visible, while rows that need a "1" or 1 stay hidden.
        binding.itemMicrophone.visibility = if (cap?.mic == 0) View.GONE else View.VISIBLE
        binding.itemMicrophoneSwitch.isChecked = TextUtils.equals(c.audioConfig.micEnable, "1")
        binding.itemMic.visibility = if (cap?.isSupportMicVolumeCtrl() == true) View.VISIBLE else View.GONE
        binding.itemMicSeekbar.progress = c.audioConfig.micVolume
        binding.itemMicLevel.text = c.audioConfig.micVolume.toString()
        binding.itemVolume.visibility = if (cap?.speaker == 0) View.GONE else View.VISIBLE
        // A speakerVolume that is not a number puts the bar at 0, but the label still shows the
        // raw string.
        binding.itemVolumeSeekbar.progress = c.audioConfig.speakerVolume.toIntOrNull() ?: 0
        binding.itemVolumeLevel.text = c.audioConfig.speakerVolume
        binding.itemAutoTrack.visibility = if (TextUtils.equals(cap?.autoTrack, "1")) View.VISIBLE else View.GONE
        binding.switchAutoTrack.isChecked = TextUtils.equals(c.trackConfig.toggle, "on")
        binding.itemLight.visibility = if (cap?.indicatorLightCtl == 1) View.VISIBLE else View.GONE
        binding.itemLightSwitch.isChecked = c.indicatorLightConfig.enable()
        binding.itemPelco.visibility = if (TextUtils.equals(cap?.pelco, "1")) View.VISIBLE else View.GONE
        // "1" shows inverted; any other value, null included, shows upright.
        binding.itemPlacementMode.text = getString(if (TextUtils.equals(c.orientationValue, "1")) R.string.set_inverted else R.string.set_upright)
        binding.itemScreen.visibility = if (TextUtils.equals(cap?.dispScreen, "1")) View.VISIBLE else View.GONE
        binding.layoutSwap.visibility = if (c.isSupportDoubleFrames()) View.VISIBLE else View.GONE
        binding.llVideoAdapter.visibility = if (cap?.isSupportAdaptiveFps() == true) View.VISIBLE else View.GONE
        binding.sviVideoAdapter.setCheck(TextUtils.equals(c.videoConfig.adaptiveFps, "1"))
        binding.sviWatermark.visibility = if (TextUtils.equals(cap?.osdCtrl, "1")) View.VISIBLE else View.GONE
        binding.sviWatermark.setCheck(c.osdConfig.datetimeShow == 1)
        // The time-format row shows only when the capability lists some date-time styles.
        binding.tviTimeFormat.visibility = if (!TextUtils.isEmpty(cap?.osdDatetimeStyles)) View.VISIBLE else View.GONE
    }

    private fun saveNightVision() {
        val c = cloneCamera!!
        // Read after the click, so it holds the switch's new state.
        val infrared = binding.itemNightSwitch.isChecked
        if (TextUtils.equals(camera!!.capability?.nightVision2, "1")) {
            // Infrared is 0/0, infrared off in grey 0/1 and in colour 2/1, as on the night-vision screen.
            c.nightVision2Config.nightMode = if (!infrared && binding.cbNight.isChecked) "2" else "0"
            c.nightVision2Config.ledMode = if (infrared) "0" else "1"
            send {
                deviceApiUnit.setNightVision2Config(camera!!.gatewayUrl, deviceId, c.nightVision2Config.nightMode,
                    c.nightVision2Config.ledMode, NightVision2Callback(this))
            }
        } else {
            // Older scheme: infrared on gives nightMode "1" and colorWhenOff "0", whatever the box
            // shows.
            c.nightVisionConfig.nightMode = if (infrared) "1" else "0"
            c.nightVisionConfig.colorWhenOff = if (!infrared && binding.cbNight.isChecked) "1" else "0"
            send {
                deviceApiUnit.setNightVisionConfig(camera!!.gatewayUrl, deviceId, c.nightVisionConfig.nightMode,
                    c.nightVisionConfig.colorWhenOff, NightVisionCallback(this))
            }
        }
        // Turning infrared on hides the colour row. Turning it off leaves the row as it was until
        // the next refreshUI.
        binding.itemNightOff.visibility = if (infrared) View.GONE else binding.itemNightOff.visibility
    }

    private fun saveAudio() {
        // The whole audio config is sent, so one change also sends the current microphone switch
        // and both volumes.
        send { deviceApiUnit.setAudioConfig(camera!!.gatewayUrl, deviceId, cloneCamera!!.audioConfig, AudioConfigCallback(this)) }
    }

    /** The level label follows the bar; the level is sent once the finger lifts. */
    private fun seekListener(level: TextView, apply: (Int) -> Unit) = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            level.text = progress.toString()
        }
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // The value is written into cloneCamera before saveAudio reads the config to send it.
            apply(seekBar.progress)
            saveAudio()
        }
    }

    /**
     * Shows the loading dialog and runs the request; a battery camera is connected first, and a
     * failed connection ends in ConnectCallback.
     */
    private fun send(request: () -> Unit) {
        progressDialogManager.showForeverDialog(this)
        // For a battery camera the request is handed to ConnectCallback instead of being run here.
        if (camera!!.isBatteryCamera()) {
            LinkManager.connectDevice(deviceId, ConnectCallback(request, this))
        } else {
            request()
        }
    }

    @androidx.compose.runtime.Composable
    private fun ScreenIntervals() {
        androidx.compose.foundation.layout.Column {
            // One row for each interval. Tapping the row or its radio button both call
            // screenConfig with that interval.
            for (seconds in SCREEN_INTERVALS) {
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { viewModel.screenConfig(seconds) }.padding(horizontal = 24.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = if (seconds == 0) getString(R.string.set_screen_reset_never) else "$seconds s",
                        modifier = Modifier.weight(1f)
                    )
                    RadioButton(selected = viewModel.offInterval == seconds, onClick = { viewModel.screenConfig(seconds) })
                }
            }
        }
    }
}
