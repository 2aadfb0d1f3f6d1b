/*
 * Builds the pairing screen shown when a device's light is not flashing. It picks an illustration
 * from pairModel's pair flags, then fills up to three numbered tips based on two AppEnvironment
 * switches and pairModel.deviceType. Later blocks overwrite the text and visibility set by earlier
 * ones, so their order in onViewCreated decides what shows. setTips2 and setTips3 turn part of a
 * tip into a link, one going back and one opening contact help. The visible tips are then passed
 * to pairModel.speak.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment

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
import androidx.navigation.fragment.findNavController
import java.util.Locale
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentDeviceNotFlashBinding
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import unnamed.AppEnvironment
import unnamed.SpanUtils
import unnamed.ViewUtils

class DeviceNotFlashFragment : NavBaseFragment() {

    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onViewCreated, where
     * every other read happens.
     */
    private lateinit var binding: FragmentDeviceNotFlashBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentDeviceNotFlashBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // isChildPair is only checked inside a kit pair; every other pair gets the default image.
        if (pairModel.isKitPair()) {
            if (pairModel.isChildPair) {
                binding.ivImage.setImageResource(pairModel.addResources.notFlash.childPairImage())
            } else {
                binding.ivImage.setImageResource(pairModel.addResources.notFlash.kitPairImage())
            }
        } else {
            binding.ivImage.setImageResource(pairModel.addResources.notFlash.defaultImage())
        }

        // Only tvTips3 is hidden here, and setTips3 never changes visibility, so a branch below
        // that fills tvTips3 still leaves it hidden. Otherwise tip 2 starts hidden and the contact
        // tip gets its default number 2.
        if (AppEnvironment.isContactTipsHidden()) {
            ViewUtils.hide(binding.tvTips3)
        } else {
            setTips1(R.string.add_not_flashing_tips_1)
            ViewUtils.hide(binding.tvTips2)
            setTips3()
        }

        // Device type tips take precedence over the isEqualsAjcPair and type 4 or 42 checks, and a
        // type not listed below keeps what the block above set.
        if (AppEnvironment.isDeviceTypeTipsEnabled()) {
            // Set again because the block above skips it when contact tips are hidden; branches
            // below may overwrite it.
            setTips1(R.string.add_not_flashing_tips_1)
            when (pairModel.deviceType) {
                316,
                311,
                312,
                -> {
                    // The doorbell's or the battery camera's name fills the %s placeholder, as
                    // for types 104 and 102 below.
                    binding.tvTips1.text =
                        resources.getString(R.string.add_battery_flashing_1)
                            .format(if (pairModel.deviceType == 316) getString(R.string.add_device_doorbell)
                                else getString(R.string.add_device_battery).lowercase(Locale.getDefault()))
                    // Plain text, unlike setTips2, so this step has no back link; both tips are
                    // shown explicitly since tvTips2 may have been hidden above.
                    binding.tvTips2.text =
                        resources.getString(R.string.add_battery_flashing_2)
                    ViewUtils.show(binding.tvTips1)
                    ViewUtils.show(binding.tvTips2)
                    setTips3("3")
                }
                328,
                601,
                -> {
                    // Uses common_doorbell, a different string from the add_device_doorbell used
                    // for type 316.
                    binding.tvTips1.text =
                        getString(R.string.add_battery_flashing_1)
                            .format(getString(R.string.common_doorbell))
                    setTips2()
                    setTips3("3")
                }
                604,
                334,
                602,
                319,
                320,
                321,
                403,
                404,
                405,
                551,
                -> {
                    setTips1(R.string.add_device_reset_led_turn_on)
                    ViewUtils.hide(binding.tvTips2)
                    setTips3("2")
                }
                333,
                314,
                323,
                324,
                325,
                406,
                552,
                553,
                -> {
                    // Assigned directly, so unlike setTips1 no "1." prefix is added; types 310
                    // below work the same way.
                    binding.tvTips1.text =
                        resources.getString(R.string.add_not_flashing_b4_tips_1)
                    ViewUtils.hide(binding.tvTips2)
                    setTips3("2")
                }
                306,
                307,
                308,
                -> {
                    setTips1(R.string.add_not_flashing_tips_1_w)
                    ViewUtils.hide(binding.tvTips2)
                    setTips3("2")
                }
                310 -> {
                    binding.tvTips1.text =
                        resources.getString(R.string.add_gateway_not_flash_1)
                    ViewUtils.hide(binding.tvTips2)
                    setTips3("2")
                }
                313 -> {
                    setTips1(R.string.add_single_battery_not_pair)
                    ViewUtils.hide(binding.tvTips2)
                    setTips3("2")
                }
            }
        } else if (pairModel.isEqualsAjcPair()) {
            // Reached only when device type tips are disabled; a type not listed keeps the text
            // set by the contact tips block.
            when (pairModel.deviceType) {
                4 -> setTips1(R.string.add_not_flashing_tips_1_w)
                104 -> {
                    binding.tvTips1.text =
                        getString(R.string.add_battery_flashing_1)
                            .format(getString(R.string.add_device_doorbell))
                    setTips2()
                    setTips3("3")
                }
                106 -> {
                    // For a child pair tvTips1 keeps its earlier text.
                    if (!pairModel.isChildPair)
                        setTips1(R.string.add_gateway_not_flashing_tips)
                }
                101 -> {
                    setTips1(R.string.add_not_flashing_tips_4g_1)
                    ViewUtils.show(binding.tvTips2)
                    // Step 2 repeats the generic not-flashing text behind a literal "2." prefix,
                    // so the contact tip becomes step 3.
                    binding.tvTips2.text =
                        "2.%s".format(resources.getString(R.string.add_not_flashing_tips_1))
                    setTips3("3")
                }
                102 -> {
                    binding.tvTips1.text =
                        getString(R.string.add_battery_flashing_1)
                            .format(getString(R.string.add_device_battery)
                                .lowercase(Locale.getDefault()))
                    setTips2()
                    setTips3("3")
                }
            }
        } else if (pairModel.deviceType == 4) {
            setTips1(R.string.add_not_flashing_tips_1_w)
        } else if (pairModel.deviceType == 42) {
            setTips1(R.string.add_not_flashing_tips_1_w)
        }

        // Read out every tip that is currently visible.
        val list = arrayListOf<String>()
        // The tips' own visibility decides, since isShown stays false until the screen is
        // attached to a window. This must run after every branch above so the spoken list matches
        // the tips on screen.
        if (binding.tvTips1.visibility == View.VISIBLE) {
            list.add(binding.tvTips1.text.toString())
        }
        if (binding.tvTips2.visibility == View.VISIBLE) {
            list.add(binding.tvTips2.text.toString())
        }
        if (binding.tvTips3.visibility == View.VISIBLE) {
            list.add(binding.tvTips3.text.toString())
        }

        // Passed in screen order, tip 1 to tip 3.
        pairModel.speak(list)
    }

    /**
     * Adds "1." unless the resource already starts with "1": "Press reset" becomes "1.Press
     * reset", while "1. Press reset" is kept. Only the first character is checked.
     */
    private fun setTips1(strId: Int) {
        val string = getString(strId)
        if (string.startsWith("1")) {
            binding.tvTips1.text = string
        } else {
            binding.tvTips1.text = "1.%s".format(string)
        }
    }

    private fun setTips2() {
        // Shown here because callers reach this after the contact tips block may have hidden
        // tvTips2.
        ViewUtils.show(binding.tvTips2)
        // Without LinkMovementMethod a TextView does not pass taps to a ClickableSpan, so the link
        // would not react.
        binding.tvTips2.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTips2.text = SpanUtils.buildClickableText(
            resources.getString(R.string.add_battery_flashing_2),
            resources.getString(R.string.add_battery_flashing_2_match),
            ContextCompat.getColor(requireContext(), R.color.colorPrimary),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (widget is TextView) {
                        // Clears the highlight LinkMovementMethod draws over the tapped span.
                        widget.highlightColor = Color.TRANSPARENT
                    }
                    // Returns to the previous destination in the navigation graph.
                    findNavController().navigateUp()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Keeps the paint's link colour but drops the default underline.
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            }
        )
    }

    /**
     * The step number defaults to "2", and callers pass "3" when tip 2 is shown. If the three menu
     * strings are A, B and C, contactUs is "A-B-C" and the text is "3." followed by
     * add_not_flashing_tips_2_new with "A-B-C" in its format placeholder.
     */
    private fun setTips3(tip: String = "2") {
        val contactUs =
            "${getString(R.string.me_nav)}-${getString(R.string.me_help_center)}-${getString(R.string.me_contact_us)}"
        val string = getString(R.string.add_not_flashing_tips_2_new)
        val textFormat = tip + "." + string.format(contactUs)

        binding.tvTips3.movementMethod = LinkMovementMethod.getInstance()
        // contactUs is passed both as the value formatted into textFormat and as the part to make
        // clickable.
        binding.tvTips3.text = SpanUtils.buildClickableText(
            textFormat,
            contactUs,
            ContextCompat.getColor(requireContext(), R.color.colorPrimary),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (widget is TextView) {
                        widget.highlightColor = Color.TRANSPARENT
                    }
                    // Opens contact help for the vendor pairModel reports.
                    SharedMethod.openContactUs(requireContext(), pairModel.getDeviceVendor())
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }
            }
        )
    }


}
