/*
 * Shows help for a device that did not chime. The image and the first two tips come from
 * pairModel.addResources.deviceNotChime when that entry exists. A third, clickable contact tip is
 * added unless AppEnvironment hides it. Its link opens a vendor-specific web page when
 * WebUrls.contactUsUrl is non-empty and otherwise starts ContactActivity. The tips that stay
 * visible are then passed to pairModel.speak in on-screen order.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.wifi

import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentDeviceNotFlashBinding
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.mine.help.ContactActivity
import unnamed.AppEnvironment
import unnamed.CloudFragmentFactory
import unnamed.SpanUtils
import unnamed.hide

class DeviceNotChimeFragment : NavBaseFragment() {

    private lateinit var binding: FragmentDeviceNotFlashBinding

    /**
     * Builds the numbered contact tip: with the default tip "3" the text becomes "3." followed by
     * the tips_2 string. The part equal to the match string gets the primary color and the click
     * handler below.
     */
    private fun setTips3(tip: String = "3") {
        val text = "$tip." + resources.getString(R.string.add_not_flashing_tips_2)
        val match = resources.getString(R.string.add_not_flashing_tips_2_match)
        // LinkMovementMethod is what lets taps on the ClickableSpan reach onClick; without it the
        // highlighted text would not react.
        binding.tvTips3.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTips3.text = SpanUtils.highlightMatch(
            text, match, ContextCompat.getColor(requireContext(), R.color.colorPrimary),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (widget is TextView) {
                        // Clearing the highlight color keeps the TextView from tinting the
                        // background of the tapped span.
                        widget.setHighlightColor(Color.TRANSPARENT)
                    }
                    // An unset or empty contactUsUrl falls back to the in-app ContactActivity
                    // screen. Otherwise the page URL is built from the device vendor.
                    if (!TextUtils.isEmpty(WebUrls.contactUsUrl)) {
                        CloudFragmentFactory.openWebPage(
                            requireContext(),
                            AppEnvironment.buildContactUsUrl(pairModel.getDeviceVendor()), getString(R.string.me_contact_us), false
                        )
                    } else {
                        val intent = Intent(context, ContactActivity::class.java)
                        startActivity(intent)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Uses the paint's link color and drops the underline, so the match reads as
                    // colored text rather than a default link.
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDeviceNotFlashBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (pairModel.addResources.hasDeviceNotChime()) {
            binding.ivImage.setImageResource(pairModel.addResources.deviceNotChime.imageRes)
            binding.tvTips1.text = getString(pairModel.addResources.deviceNotChime.tips1Res)
            binding.tvTips2.text = getString(pairModel.addResources.deviceNotChime.tips2Res)
        }

        // This decision runs before speakTips is built, because the spoken list is chosen from
        // tvTips3's visibility.
        if (AppEnvironment.isNotFlashContactHidden()) {
            binding.tvTips3.hide()
        } else {
            setTips3()
        }
        //提示语
        val speakTips = if (binding.tvTips3.visibility == View.VISIBLE) {
            // Only a shown tvTips3 is spoken.
            listOf(binding.tvTips1.text.toString(), binding.tvTips2.text.toString(), binding.tvTips3.text.toString())
        } else {
            listOf(binding.tvTips1.text.toString(), binding.tvTips2.text.toString())
        }
        pairModel.speak(speakTips)
    }

}
