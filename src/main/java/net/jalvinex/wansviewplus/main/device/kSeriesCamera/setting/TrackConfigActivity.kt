/*
 * Lets the user edit a camera's auto-tracking settings on a copy of its cached TrackConfig, and
 * sends the copy to the device only if it differs from the cache when the user leaves. initData
 * looks up the camera by the id given to start, copies its config and reads the supported target
 * list from the capability string. It then sets up the target switches and calls reUI to draw
 * every switch from the copy. Each listener writes into the copy only while its button is pressed,
 * so the setCheck calls made by reUI and initAiLabel do not change the config. onBackPressed
 * either closes the screen or calls setAutoTrack, whose callback finishes the activity.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import net.jalvinex.network2.model.bean.TrackConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityTrackConfigBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem
import unnamed.ApiCallback
import unnamed.ObjectCopier
import unnamed.ToastUtils
import unnamed.ViewUtils

class TrackConfigActivity : BaseTittleActivity() {

    private lateinit var binding: ActivityTrackConfigBinding

    private lateinit var trackConfig: TrackConfig
    /**
     * Holds the supported target switches in capability-string order. It stays null when the
     * capability list is empty.
     */
    private var autoTrackLabel: MutableList<SwitchViewItem>? = null
    private lateinit var autoTrackTargets: List<String>
    private lateinit var deviceId: String
    private lateinit var camera: Camera

    companion object {
        /**
         * The deviceId extra is required: initData applies !! to it and to the cache lookup, so a
         * missing id or an uncached device throws.
         */
        fun start(context: Context, deviceId: String) {
            val intent = Intent(context, TrackConfigActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()

        deviceId = intent.getStringExtra("deviceId")!!

        camera = MainApplication.getApplication().deviceCache.get(deviceId)!!

        // Edit a copy so it can be compared with the cached config when leaving
        trackConfig = ObjectCopier.copy(camera.trackConfig) as TrackConfig

        // Replacing a null set with an empty one lets the ?. add/remove calls in the target
        // handlers take effect. In reUI an empty set reads as All events.
        if (trackConfig.targets == null) {
            trackConfig.targets = HashSet()
        }

        // For example, "humanoid,pet" gives ["humanoid", "pet"], and null gives an empty list. A
        // blank string splits into one empty entry, so the list is not empty but matches no
        // switch, and all five target switches end up hidden.
        autoTrackTargets = camera.capability.autoTrackTargets?.split(",") ?: ArrayList()

        initAiLabel()
        reUI()
    }

    override fun initListener() {
        super.initListener()

        binding.sviTrackAuto.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                // Toggles on or off, then redraws so the dependent sections appear or disappear.
                trackConfig.toggle = if (isChecked) "on" else "off"
                reUI()
            }
        }

        // The two stop-mode switches act as a radio pair: checking one sets stopPosType to 1 or 2
        // and unchecks the other. Unchecking by the user changes nothing, so stopPosType keeps its
        // last value.
        binding.sviResetMode.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                if (isChecked) {
                    trackConfig.stopPosType = 1
                    binding.sviNoRestMode.setCheck(false)
                }
            }
        }

        binding.sviNoRestMode.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                if (isChecked) {
                    trackConfig.stopPosType = 2
                    binding.sviResetMode.setCheck(false)
                }
            }
        }

        // Only visibility changes here. The target set is cleared in onBackPressed when All events
        // is checked, so switching back to Only events before leaving keeps the earlier picks.
        binding.sviAllEvents.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                if (isChecked) {
                    binding.sviOnlyEvents.setCheck(false)
                    ViewUtils.hide(binding.llAiItem)
                }
            }
        }

        // If the user leaves with Only events checked but no target selected, the empty set is
        // saved, and the next visit shows it as All events.
        binding.sviOnlyEvents.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                if (isChecked) {
                    binding.sviAllEvents.setCheck(false)
                    ViewUtils.show(binding.llAiItem)
                }
            }
        }

        // Each target switch adds or removes its own key in the copy's target set. The keys match
        // those in the capability string.
        binding.sviHuman.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                if (isChecked) {
                    trackConfig.targets?.add("humanoid")
                } else {
                    trackConfig.targets?.remove("humanoid")
                }
            }
        }

        binding.sviVehicle.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                if (isChecked) {
                    trackConfig.targets?.add("vehicle")
                } else {
                    trackConfig.targets?.remove("vehicle")
                }
            }
        }

        binding.sviPet.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                if (isChecked) {
                    trackConfig.targets?.add("pet")
                } else {
                    trackConfig.targets?.remove("pet")
                }
            }
        }

        binding.sviPackage.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                if (isChecked) {
                    trackConfig.targets?.add("package")
                } else {
                    trackConfig.targets?.remove("package")
                }
            }
        }

        binding.sviFallDown.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                if (isChecked) {
                    trackConfig.targets?.add("fall")
                } else {
                    trackConfig.targets?.remove("fall")
                }
            }
        }

        binding.sviLinkageTracking.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                // The linkage flag is stored as the string "1" or "0", and reUI compares against
                // "1".
                trackConfig.linkageMultiLens = if (isChecked) "1" else "0"
            }
        }

    }

    override fun initView() {
        super.initView()

        toolbar.setTittle(R.string.set_auto_tracking)
        toolbar.setLeftImg(R.drawable.ic_back)
    }

    /**
     * Unchecks and hides all five target switches, then shows only those named in the
     * capabilities. Example: "pet,humanoid" gives [sviPet, sviHuman], so sviHuman loses its
     * divider line as the last entry. Finally it checks the switches whose keys are in the config.
     * Nothing happens when the capability list is empty.
     */
    private fun initAiLabel() {
        if (autoTrackTargets.isNotEmpty()) {
            autoTrackLabel = ArrayList<SwitchViewItem>()

            val sviHuman: SwitchViewItem = binding.sviHuman
            val sviVehicle: SwitchViewItem = binding.sviVehicle
            val sviPet: SwitchViewItem = binding.sviPet
            val sviPackage: SwitchViewItem = binding.sviPackage
            val sviFallDown: SwitchViewItem = binding.sviFallDown

            val items = arrayListOf(
                sviHuman,
                sviVehicle,
                sviPet,
                sviPackage,
                sviFallDown,
            )

            for (item in items) {
                item.setCheck(false)
                ViewUtils.hide(item)
            }

            for (targets in autoTrackTargets) {
                if (TextUtils.equals(targets, "humanoid")) {
                    autoTrackLabel!!.add(binding.sviHuman)
                } else if (TextUtils.equals(targets, "vehicle")) {
                    autoTrackLabel!!.add(binding.sviVehicle)
                } else if (TextUtils.equals(targets, "pet")) {
                    autoTrackLabel!!.add(binding.sviPet)
                } else if (TextUtils.equals(targets, "package")) {
                    autoTrackLabel!!.add(binding.sviPackage)
                } else if (TextUtils.equals(targets, "fall")) {
                    autoTrackLabel!!.add(binding.sviFallDown)
                }
            }

            for ((i, item) in autoTrackLabel!!.withIndex()) {
                if (i == autoTrackLabel!!.size - 1) {
                    item.setItemLineVisible(false)
                }
                ViewUtils.show(item)
            }

            // A key in the config that the camera does not list still checks its switch, but the
            // switch stays hidden. Unknown keys are ignored here but remain in the set and are
            // sent back.
            if (trackConfig.targets != null) {
                for (targets: String in trackConfig.targets!!) {
                    if (TextUtils.equals(targets, "humanoid")) {
                        binding.sviHuman.setCheck(true)
                    } else if (TextUtils.equals(targets, "vehicle")) {
                        binding.sviVehicle.setCheck(true)
                    } else if (TextUtils.equals(targets, "pet")) {
                        binding.sviPet.setCheck(true)
                    } else if (TextUtils.equals(targets, "package")) {
                        binding.sviPackage.setCheck(true)
                    } else if (TextUtils.equals(targets, "fall")) {
                        binding.sviFallDown.setCheck(true)
                    }
                }
            }
        }
    }

    private fun reUI() {
        // Any toggle value other than "on", including null, is drawn as off, and all three
        // optional sections are hidden.
        if (trackConfig.toggle == "on") {
            binding.sviTrackAuto.setCheck(true)
            if (camera.isSupportAutoTrackStopType()) {
                ViewUtils.show(binding.llTrackMode)
                // A stopPosType other than 1 or 2 leaves both mode switches as they were.
                if (trackConfig.stopPosType == 1) {
                    binding.sviResetMode.setCheck(true)
                    binding.sviNoRestMode.setCheck(false)
                } else if (trackConfig.stopPosType == 2) {
                    binding.sviResetMode.setCheck(false)
                    binding.sviNoRestMode.setCheck(true)
                }
            } else {
                ViewUtils.hide(binding.llTrackMode)
            }
            if (camera.isSupportAutoTrackLinkage()) {
                ViewUtils.show(binding.llDualTrack)
                binding.sviLinkageTracking.setCheck(trackConfig.linkageMultiLens == "1")
            } else {
                ViewUtils.hide(binding.llDualTrack)
            }
            if (camera.isSupportAutoTrackAiLabel()) {
                ViewUtils.show(binding.llAiLabel)
                // Whether All or Only events is shown is derived from the set, not stored: an
                // empty set means All events.
                if (trackConfig.targets != null && trackConfig.targets!!.isEmpty()) {
                    binding.sviAllEvents.setCheck(true)
                    binding.sviOnlyEvents.setCheck(false)
                    ViewUtils.hide(binding.llAiItem)
                } else {
                    binding.sviAllEvents.setCheck(false)
                    binding.sviOnlyEvents.setCheck(true)
                    ViewUtils.show(binding.llAiItem)
                }
            } else {
                ViewUtils.hide(binding.llAiLabel)
            }
        } else {
            binding.sviTrackAuto.setCheck(false)
            ViewUtils.hide(binding.llTrackMode)
            ViewUtils.hide(binding.llDualTrack)
            ViewUtils.hide(binding.llAiLabel)
        }

        // The battery tip depends only on the camera type, not on the toggle.
        if (camera.isBatteryCamera) {
            ViewUtils.show(binding.tvAutoTrackingTips)
        } else {
            ViewUtils.hide(binding.tvAutoTrackingTips)
        }
    }

    private fun setAutoTrack() {
        // Shows the progress dialog only if it is not already visible, so repeated back presses
        // while a request runs do not stack dialogs.
        if (progressDialogManager.getDialog(TAG) == null || !progressDialogManager.getDialog(TAG).isShowing()) {
            progressDialogManager.show(TAG, this)
        }
        val unit = DeviceApiUnit(this)
        unit.setTrackConfig(
            camera.gatewayUrl, deviceId, trackConfig,
            object : ApiCallback<Any> {
                override fun onSuccess(data: Any?) {
                    // The edited copy replaces the cached config, so the next visit copies the
                    // saved values and the equality check in onBackPressed matches them.
                    camera.trackConfig = trackConfig
                    progressDialogManager.dismiss(TAG, 0)
                    finish()
                }

                // On failure the message is shown and the screen still closes. The cached config
                // is untouched, so the edits are dropped.
                override fun onFail(code: Int, msg: String) {
                    progressDialogManager.dismiss(TAG, 0)
                    ToastUtils.show(msg)
                    finish()
                }
            }
        )
    }

    override fun onBackPressed() {
        // Clearing the set when All events is checked makes the compared and sent config mean all
        // events, whatever targets were picked earlier.
        if (binding.sviAllEvents.isChecked) {
            trackConfig.targets?.clear()
        }

        // With no change, nothing is sent; an empty target set matches a cached null one.
        // Otherwise the activity finishes from the request callback.
        if (trackConfig == camera.trackConfig || trackConfig.copy(targets = trackConfig.targets?.takeIf { it.isNotEmpty() }) == camera.trackConfig) {
            super.onBackPressed()
        } else {
            setAutoTrack()
        }
    }

    override fun setBackgroundColor(): Int {
        return ContextCompat.getColor(this, R.color.blue_light)
    }

    override fun setContentView(inflater: LayoutInflater): View {
        // The binding is assigned here. initData, initListener and reUI all read it, so they must
        // run after this method.
        binding = ActivityTrackConfigBinding.inflate(layoutInflater)
        return binding.root
    }

}
