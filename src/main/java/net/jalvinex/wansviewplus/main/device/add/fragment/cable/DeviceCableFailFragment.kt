/*
 * Shows the failure screen of the cable pairing flow. The tip line is numbered "3." and the
 * matched part of it is a coloured link that opens the contact page for the pairing model's device
 * vendor. When the app runs as the alternate brand, the tip is hidden instead. The picture comes
 * from the pairing model's cable-fail resources. One button opens DiagnosedActivity, and the other
 * navigates back to the cable-confirm step.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.cable

import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentDeviceCableFailBinding
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.test.DiagnosedActivity
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import unnamed.AppEnvironment
import unnamed.SpanUtils

class DeviceCableFailFragment : NavBaseFragment() {
    private lateinit var binding: FragmentDeviceCableFailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDeviceCableFailBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!AppEnvironment.isAlternateBrand()) {
            val line3 = getString(R.string.add_not_flashing_tips_2)
            // The "3." prefix is added here, so the string resource itself holds only the
            // sentence.
            val tip3 = "3.$line3"
            
            // A ClickableSpan only gets taps when the TextView uses LinkMovementMethod, so this
            // must be set for the link to work.
            binding.tvFailTips.movementMethod = LinkMovementMethod.getInstance()
            // If the fragment has no context, the let block is skipped and the text is set to
            // null.
            binding.tvFailTips.text = context?.let {
                val match = getString(R.string.add_not_flashing_tips_2_match)
                val spanStr = SpanUtils.highlightMatch(tip3, match,
                        ContextCompat.getColor(it, R.color.colorPrimary),
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                if (widget is TextView) {
                                    // Making the highlight colour transparent stops the TextView
                                    // from painting a selection background over the link when it
                                    // is tapped.
                                    widget.highlightColor = Color.TRANSPARENT
                                }
                                SharedMethod.instance.openContactUs(requireContext(), pairModel.getDeviceVendor())
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                // The span draws in the paint's link colour with no underline, so
                                // the link reads as coloured text.
                                ds.color = ds.linkColor
                                ds.isUnderlineText = false
                            }
                        })
                spanStr
            }
        } else {
            binding.tvFailTips.visibility = View.GONE
        }

        // 更换图标
        binding.ivFail.setImageResource(pairModel.addResources.cableFail.getImageRes())

        // 已了解
        binding.btnKnow.setOnClickListener {
            // The vendor is taken from the pairing model so the diagnosis screen relates to the
            // device being added.
            DiagnosedActivity.start(context, 4, "", pairModel.getDeviceVendor())
        }
        // 重新连接
        binding.btnReconnect.setOnClickListener {
            it.findNavController().navigate(R.id.action_cableFail_to_cableConfirm)
        }
    }
}
