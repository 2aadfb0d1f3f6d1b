/*
 * Shows the soft-AP pairing step's instruction screen and moves on to the manual step once a bind
 * token arrives. onViewCreated sets pairWay to "soft", fills the title, tips and device image from
 * addResources.softFirst and the pair type, then wires the listeners and speaks the final texts.
 * The main button clears bindToken and calls getPreBind, which observes the token, asks pairModel
 * for a new one and navigates when a non-empty value arrives. The inherited pairModel carries this
 * state between pairing steps, and binding must be inflated in onCreateView before anything else
 * here uses it.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.soft

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentSoftApSetBinding
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import unnamed.ImageLoader
import unnamed.ToastUtils
import unnamed.ViewUtils

class SoftApSetFragment : NavBaseFragment() {

    private lateinit var binding: FragmentSoftApSetBinding
    private fun getPreBind() {
        // LiveData delivers its current value as soon as this observer is active, so the
        // empty-string check skips the "" stored by the click handler and waits for the result of
        // getToken.
        pairModel.bindToken.observe(viewLifecycleOwner, Observer { token ->
            if (!TextUtils.isEmpty(token)) {
                // Navigating with an action that the current destination does not own throws, so a
                // repeated emission after leaving this screen is ignored.
                if (findNavController().currentDestination?.id == R.id.softApSet) {
                    findNavController().navigate(R.id.action_softApSet_to_softApManually)
                }
                // Removing every observer tied to this lifecycle owner after the first token stops
                // later token values from navigating again.
                if (pairModel.bindToken.hasObservers()) {
                    pairModel.bindToken.removeObservers(viewLifecycleOwner)
                }
            }
        })
        // The token request is skipped when the fragment has no context.
        context?.run { pairModel.getToken(this) }
    }

    private fun initListener() {
        // This only changes the button's background. The click handler reads isChecked itself.
        binding.cbCheck.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.btnFlash.background = context?.run {
                    ContextCompat.getDrawable(this, R.drawable.shape_blue_fill)
                }
            } else {
                binding.btnFlash.background = context?.run {
                    ContextCompat.getDrawable(this, R.drawable.shape_gray_fill)
                }
            }
        }
        binding.btnFlash.setOnClickListener {
            // Where selection is supported, the checkbox must be ticked. Otherwise a toast is
            // shown and the tap does nothing else.
            if (pairModel.isSupportSelect()) {
                if (!binding.cbCheck.isChecked) {
                    ToastUtils.show(R.string.add_need_choose)
                    return@setOnClickListener
                }
            }
            // Resetting the token to "" makes the observer ignore a token left from an earlier
            // attempt, so only a fresh getToken result navigates.
            pairModel.bindToken.value = ""
            getPreBind()
        }
        binding.tvNoFlash.setOnClickListener {
            it.findNavController().navigate(R.id.action_softApSet_to_notFlash)
        }

        // Only the visibility depends on isShowLightGuid; the click listener below is set in every
        // case.
        if (!pairModel.isShowLightGuid()) {
            ViewUtils.hide(binding.llLightGuide)
        }
        binding.llLightGuide.setOnClickListener {
            findNavController().navigate(R.id.action_softApSet_to_deviceLightGuide)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSoftApSetBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pairModel.pairWay = "soft"
        // softFirst supplies the text, image and animation resources used throughout this method.
        val addUI = pairModel.addResources.softFirst

        var title = getString(R.string.add_check_flash_tips)
        var tips = getString(R.string.add_confirm_power_tips)
        // A resource id of 0 means none is set, so the default string is kept.
        if (addUI.titleRes() != 0) {
            title = getString(addUI.titleRes())
        }
        if (addUI.tipsRes() != 0) {
            tips = getString(addUI.tipsRes())
        }
        binding.tvTitle.text = title
        binding.tvTips.text = tips
        // The button starts gray to match the unticked box; the checkbox listener switches it to
        // blue.
        if (pairModel.isSupportSelect()) {
            binding.llChoose.visibility = View.VISIBLE
            binding.btnFlash.setText(R.string.common_next)
            binding.btnFlash.background = context?.run {
                ContextCompat.getDrawable(this, R.drawable.shape_gray_fill)
            }
        } else {
            binding.llChoose.visibility = View.GONE
        }

        if (pairModel.isEqualsWvcPair()) {
            // The image is read as bytes from assets/apng/<apngName>.png. With no context the
            // stream is null, and null bytes are handed to the loader.
            val inputStream = context?.assets?.open("apng/" + addUI.apngName() + ".png")
            ImageLoader.getInstance()
                .loadBytesForFragment(
                    this@SoftApSetFragment,
                    inputStream?.readBytes(),
                    binding.ivDeviceImage
                )
            inputStream?.close()
        } else if (pairModel.isEqualsAjcPair()) {
            // This branch replaces the texts set above. Battery support takes precedence over
            // device types 102 and 104.
            binding.tvTitle.setText(R.string.add_check_gateway_LED)
            binding.tvTips.setText(R.string.add_check_flash_other_tips)
            if (pairModel.isSptBattery()) {
                binding.tvTitle.setText(R.string.add_single_battery_pair)
                binding.tvTips.setText(R.string.add_single_battery_pair_tips)
            } else if (pairModel.deviceType == 102
                || pairModel.deviceType == 104
            ) {
                binding.tvTitle.setText(R.string.add_camera_enter_pair)
                binding.tvTips.setText(R.string.add_press_until_led_flash)
            }
            // With no animation name, a static image is picked by light count, with imageRes as
            // the fallback.
            if (TextUtils.isEmpty(addUI.apngName())) {
                when {
                    pairModel.isSingleLight() -> {
                        binding.ivDeviceImage.setImageResource(addUI.singleLightImageRes())
                    }
                    pairModel.isDoubleLight() -> {
                        binding.ivDeviceImage.setImageResource(addUI.doubleLightImageRes())
                    }
                    else -> {
                        binding.ivDeviceImage.setImageResource(addUI.imageRes())
                    }
                }
            } else {
                val inputStream = context?.assets?.open("apng/" + addUI.apngName() + ".png")
                ImageLoader.getInstance()
                    .loadBytesForFragment(
                        this@SoftApSetFragment,
                        inputStream?.readBytes(),
                        binding.ivDeviceImage
                    )
                inputStream?.close()
            }
        } else {
            // Device types 4 and 42 both get the same power-confirm tip.
            binding.ivDeviceImage.setImageResource(addUI.imageRes())
            if (pairModel.deviceType == 4) {
                binding.tvTips.setText(R.string.add_w_power_confirm)
            } else if (pairModel.deviceType == 42) {
                binding.tvTips.setText(R.string.add_w_power_confirm)
            }
        }

        // This runs after llChoose visibility is set, so the listeners see the final layout.
        initListener()

        //播报
        val speakTips: List<String>
        // The extra tip is spoken only while it and its row are visible. This runs after all
        // texts are final, so speech matches the screen.
        if (binding.llChoose.visibility == View.VISIBLE && binding.textCheckTips.visibility == View.VISIBLE) {
            val tvTitle = binding.tvTitle.text.toString()
            val tvTips = binding.tvTips.text.toString()
            val tvCheckTips = binding.textCheckTips.text.toString()
            speakTips = listOf(
                tvTitle,
                tvTips,
                tvCheckTips
            )
        } else {
            val tvTitle = binding.tvTitle.text.toString()
            val tvTips = binding.tvTips.text.toString()
            speakTips = listOf(tvTitle, tvTips)
        }
        // pairModel.speak receives two or three strings, depending on the branch above.
        pairModel.speak(speakTips)
    }

    override fun onResume() {
        super.onResume()
    }

}
