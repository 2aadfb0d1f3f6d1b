/*
 * Offers fallback pairing routes when the device was not heard. For 4G pairing, a fast-setup card
 * leads to power confirmation or camera setup; otherwise a soft-AP card leads to soft-AP setup.
 * The view sets pairModel.pairWay to "wifi" on creation, and the fast button overwrites it with
 * "fast" just before navigating, so the value matches the route taken. A tip with a back link and
 * an optional contact tip are styled through SpanUtils.highlightMatch, and their visible text is
 * handed to pairModel.speak.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.wifi

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentDeviceNotHeardBinding
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.mine.help.ContactActivity
import unnamed.AppEnvironment
import unnamed.CloudFragmentFactory
import unnamed.SpanUtils
import unnamed.hide
import unnamed.show

class DeviceNotHeardFragment : NavBaseFragment() {


    private lateinit var binding: FragmentDeviceNotHeardBinding

    /**
     * pairWay is written before navigate, so it is already in pairModel when the next destination
     * is created. The 4G battery check then picks between power confirmation and camera setup.
     */
    private fun onFastSelectClick(it: View) {
        pairModel.pairWay = "fast"
        if (pairModel.is4GBatteryPair()) {
            it.findNavController().navigate(R.id.action_notHeard_to_confirmPower)
        } else {
            it.findNavController().navigate(R.id.action_notHeard_to_cameraSet)
        }
    }

    private fun onSoftApSelectClick(it: View) {
        it.findNavController().navigate(R.id.action_notHeard_to_softApSet)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDeviceNotHeardBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is written each time the view is created, so returning to this screen resets an
        // earlier "fast" choice back to "wifi".
        pairModel.pairWay = "wifi"
        binding.tvSoftTips.movementMethod = LinkMovementMethod.getInstance()
        binding.tvSoftTips.text = SpanUtils.highlightMatch(
            resources.getString(R.string.add_soft_ap_tips),
            resources.getString(R.string.add_soft_ap_tips_match),
            resources.getColor(R.color.colorPrimary),
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    // The highlighted part of the soft-AP tip acts as a back link: navigateUp
                    // leaves this screen for the previous destination in the graph.
                    findNavController().navigateUp()
                }

                override fun updateDrawState(it: TextPaint) {
                    it.color = it.linkColor
                    it.isUnderlineText = false
                }
            }

        )
        // The contact tip is built inline with the fixed prefix "3.", using the same strings,
        // coloring and click rules as setTips3 on the not-chimed screen.
        if (!AppEnvironment.isNotHeardContactHidden()) {
            val text = "3." + resources.getString(R.string.add_not_flashing_tips_2)
            val match = resources.getString(R.string.add_not_flashing_tips_2_match)
            binding.tvSoftTips3.movementMethod = LinkMovementMethod.getInstance()
            binding.tvSoftTips3.text = SpanUtils.highlightMatch(
                text, match, ContextCompat.getColor(requireContext(), R.color.colorPrimary),
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (widget is TextView) {
                            widget.setHighlightColor(Color.TRANSPARENT)
                        }
                        // A non-empty contactUsUrl opens a web page from
                        // AppEnvironment.buildContactUsUrl for the device vendor; otherwise
                        // ContactActivity is started with a plain intent.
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
                        ds.color = ds.linkColor
                        ds.isUnderlineText = false
                    }
                }
            )
        } else {
            // GONE leaves this line out of the spoken tips.
            binding.tvSoftTips3.visibility = View.GONE
        }
        //判断是否是4g配网
        if (pairModel.is4GPair()) {
            // In 4G mode only the fast card is shown and wired, and btnSoftSelect gets no listener
            // on this path.
            binding.cdSoft.hide()
            binding.cdFast.show()
            binding.ivFast.setImageResource(pairModel.addResources.notHeard.imageRes)
            binding.btnFastSelect.setOnClickListener {
                onFastSelectClick(it)
            }
        } else {
            //判断是软Ap方式
            if (AppEnvironment.isNotSeenTitleEnabled()) {
                binding.ivSoft.setImageResource(pairModel.addResources.notHeard.imageRes)
                // The toolbar title is replaced only when the not-seen title flag is on, the
                // device type is 306 and the host is AddDeviceNavigationActivity. The ?. call
                // skips the change when toolbar is null.
                if (pairModel.deviceType == 306 && activity is AddDeviceNavigationActivity) {
                    (activity as AddDeviceNavigationActivity).toolbar?.setTittle(resources.getString(R.string.add_not_seen_title))
                }
            } else {
                binding.ivSoft.setImageResource(pairModel.addResources.notHeard.imageRes)
            }
            // Outside 4G mode only the soft-AP button gets a listener, and it leads to soft-AP
            // setup.
            binding.btnSoftSelect.setOnClickListener {
                onSoftApSelectClick(it)
            }
        }
        //提示语
        val speakTips =
            if (binding.tvSoftTips3.visibility == View.VISIBLE) {
                // tvSoftTips is always spoken and tvSoftTips3 is added only when visible; no text
                // from the fast or soft cards is passed to speak.
                listOf(
                    binding.tvSoftTips.text.toString(),
                    binding.tvSoftTips3.text.toString()
                )
            } else {
                listOf(binding.tvSoftTips.text.toString())
            }
        pairModel.speak(speakTips)
    }

}
