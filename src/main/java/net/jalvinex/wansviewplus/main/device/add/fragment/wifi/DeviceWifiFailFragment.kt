/*
 * Shows the failure screen after Wi-Fi pairing of a device fails, and offers a diagnose button and
 * a reconnect button. onViewCreated sets the failure image, builds the clickable contact tip
 * unless the environment hides it, and then lets upUiTips change the texts for a 4G pair or for
 * some device types. Both buttons read the shared pairModel. Diagnose opens DiagnosedActivity, and
 * reconnect picks a navigation target from the pair way and the pairing state.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.wifi

import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentDeviceWifiFailBinding
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.test.DiagnosedActivity
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import unnamed.AppEnvironment
import unnamed.DpUtils
import unnamed.SpanUtils
import unnamed.gone

class DeviceWifiFailFragment : NavBaseFragment() {

    private lateinit var binding: FragmentDeviceWifiFailBinding

    /**
     * Starts DiagnosedActivity with the fixed value 4 plus the device id and vendor. It does
     * nothing if the fragment is detached and has no context.
     */
    private fun openDiagnose(view: View) {
        context?.let { DiagnosedActivity.start(it, 4, pairModel.deviceId, pairModel.getDeviceVendor()) }
    }

    /**
     * A Bluetooth pair goes back to model selection only when bluetoothPairStart is 1; otherwise
     * it closes the whole activity. For other pair ways, a model that was already chosen sends the
     * user back to model selection. Without one, soft AP goes to its own setup, and Wi-Fi, fast
     * and any other way go to camera setup.
     */
    private fun onReconnectClick(view: View) {
        if (pairModel.isPairWayBluetooth()) {
            if (pairModel.bluetoothPairStart == 1) {
                findNavController().navigate(R.id.action_wifiFail_to_deviceModel)
            } else {
                requireActivity().finish()
            }
        } else {
            if (pairModel.hasPairDeviceModel()) {
                findNavController().navigate(R.id.action_wifiFail_to_deviceModel)
            } else {
                if (pairModel.isPairWayWifi() || pairModel.isPairWayFast()) {
                    findNavController().navigate(R.id.action_wifiFail_to_cameraSet)
                } else if (pairModel.isPairWaySoft()) {
                    findNavController().navigate(R.id.action_wifiFail_to_softApSet)
                } else {
                    findNavController().navigate(R.id.action_wifiFail_to_cameraSet)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding must be set here before onViewCreated and the click handlers use it.
        binding = FragmentDeviceWifiFailBinding.inflate(inflater)
        return binding.root
    }

    private fun setTip3(step: String = "3") {
        // This label is both the format argument and the text that SpanUtils makes clickable
        // inside tip3, so the two must match exactly.
        val email = getString(R.string.me_nav) + "-" + getString(R.string.me_help_center) + "-" + getString(R.string.me_contact_us)
        // For example, a step of "2" gives "2." followed by the formatted tip.
        val tip3 = "$step." + String.format(getString(R.string.add_not_flashing_tips_2_new), email)
        // ClickableSpan only receives taps when the TextView has a LinkMovementMethod.
        binding.tvFailTip3.movementMethod = LinkMovementMethod.getInstance()
        binding.tvFailTip3.text = context?.let {
            SpanUtils.createClickableText(tip3, email, ContextCompat.getColor(it, R.color.colorPrimary), object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // A transparent highlight stops the tapped span from keeping a colored
                    // background.
                    if (widget is TextView) {
                        (widget as TextView).highlightColor =
                                Color.TRANSPARENT
                    }
                    context?.let { it1 -> SharedMethod.openContactUs(it1, pairModel.getDeviceVendor()) }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Keeps the link color but removes the default underline.
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivFail.setImageResource(pairModel.addResources.addFail.value)
        // upUiTips may still call setTip3 later, but that only changes the text, so a hidden tip
        // stays GONE.
        if (AppEnvironment.isContactTipHidden()) {
            binding.tvFailTip3.visibility = View.GONE
        } else {
            setTip3()
        }
        upUiTips()
        binding.btnDiagnose.setOnClickListener { openDiagnose(it) }
        binding.btnReconnect.setOnClickListener { onReconnectClick(it) }
    }


    /**
     * It runs after setTip3, so its assignments replace the clickable tip where they write
     * tvFailTip3.
     */
    private fun upUiTips() {
        // A 4G pair shows one tip and renumbers the contact tip to 2. It hides diagnose and gives
        // reconnect full width, 48dp height and 24dp side margins. The early return skips the
        // device-type texts.
        if (pairModel.is4GPair()) {
            binding.tvFailTip1.text = resources.getString(R.string.add_not_flashing_tips_1)
            binding.tvFailTip2.gone()
            setTip3("2")
            binding.btnDiagnose.visibility = View.GONE
            val lp = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DpUtils.dp2px(context, 48F).toInt()
            ).apply {
                marginStart = DpUtils.dp2px(context, 24F).toInt()
                marginEnd = DpUtils.dp2px(context, 24F).toInt()
            }
            binding.btnReconnect.layoutParams = lp
            return
        }
        // Device types not listed keep the layout's default texts.
        when (pairModel.deviceType) {
            310 -> {
                binding.tvFailTip1.text = resources.getString(R.string.add_gateway_fail_1)
                binding.tvFailTip2.text = resources.getString(R.string.add_gateway_fail_2)
                binding.tvFailTip3.text = resources.getString(R.string.add_gateway_fail_3)
            }
            311 -> {
                binding.tvFailTip2.text =
                        resources.getString(R.string.add_gateway_fail_3).replace("3", "2")
            }
            312 -> {
                binding.tvFailTip1.text = resources.getString(R.string.add_battery_timeout_tips_1)
                binding.tvFailTip2.text = resources.getString(R.string.add_battery_timeout_tips_2)
                binding.btnReconnect.text = resources.getString(R.string.add_battery_repair)
            }
            316 -> {
                binding.tvFailTip1.text = resources.getString(R.string.add_battery_timeout_tips_1)
                binding.tvFailTip2.text = resources.getString(R.string.add_battery_timeout_tips_2)
                binding.btnReconnect.text = resources.getString(R.string.add_battery_repair)
            }
            else -> {
            }
        }
    }
}
