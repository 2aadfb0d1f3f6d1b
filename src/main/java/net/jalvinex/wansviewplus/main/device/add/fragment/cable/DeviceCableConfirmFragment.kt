/*
 * Shows the cable-pairing confirmation screen and records cable as the pairing way on pairModel.
 * The two tip lines use default strings unless the cable-confirm resources give nonzero ids. The
 * device image comes from an asset in the isEqualsWvcPair case or when an animation name exists,
 * and otherwise from a drawable chosen by light count. In selectable mode the next button stays
 * gray until the checkbox is ticked, and a click without the tick shows a toast instead of
 * navigating. The visible tip texts are finally passed to pairModel.speak.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.cable

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentDeviceCableConfirmBinding
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import unnamed.ImageLoader
import unnamed.ToastUtils
import unnamed.ViewUtils

class DeviceCableConfirmFragment : NavBaseFragment() {

    private lateinit var binding: FragmentDeviceCableConfirmBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDeviceCableConfirmBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pairModel.pairWay = "cable"
        val confirmResource = pairModel.addResources.cableConfirm

        var tips1 = getString(R.string.add_cable_connected_tips)
        var tips2 = getString(R.string.add_check_flash_tips)

        // A resource id of 0 means no override, so the default string is kept.
        if (confirmResource.connectedTipsRes() != 0) {
            tips1 = getString(confirmResource.connectedTipsRes())
        }

        if (confirmResource.flashTipsRes() != 0) {
            tips2 = getString(confirmResource.flashTipsRes())
        }

        binding.tvOne.text = tips1
        binding.tvTwo.text = tips2

        // In selectable mode the button starts gray and only the checkbox listener below turns it
        // blue. Otherwise the chooser is GONE, which also drops its tip from the spoken list.
        if (pairModel.isSupportSelect()) {
            binding.llChoose.visibility = View.VISIBLE
            binding.btnNext.setText(R.string.common_next)
            binding.btnNext.background = context?.let { ContextCompat.getDrawable(it, R.drawable.shape_gray_fill) }
        } else {
            binding.llChoose.visibility = View.GONE
        }
        if (pairModel.isEqualsWvcPair()) {
            // The asset path is "apng/" plus the name plus ".png", so a name "x" opens apng/x.png.
            // If context is null the stream is null and the loader receives null bytes.
            val stream = context?.assets?.open("apng/" + confirmResource.apngName() + ".png")
            ImageLoader.getInstance().loadBytesForFragment(this, stream?.readBytes(), binding.ivCamera)
            stream?.close()
        } else {
            // With no animation name, the drawable is picked by light count: single, then double,
            // else the default.
            if (TextUtils.isEmpty(confirmResource.apngName())) {
                if (pairModel.isSingleLight()) {
                    binding.ivCamera.setImageResource(confirmResource.singleLightImageRes())
                } else if (pairModel.isDoubleLight()) {
                    binding.ivCamera.setImageResource(confirmResource.doubleLightImageRes())
                } else {
                    binding.ivCamera.setImageResource(confirmResource.defaultImageRes())
                }

            } else {
                val stream = context?.assets?.open("apng/" + confirmResource.apngName() + ".png")
                ImageLoader.getInstance().loadBytesForFragment(this, stream?.readBytes(), binding.ivCamera)
                stream?.close()
            }

            // This runs after the flashTipsRes override, so for deviceType 4 or 42 this text
            // replaces it. It only happens outside the isEqualsWvcPair branch.
            if (pairModel.deviceType == 4 || pairModel.deviceType == 42) {
                binding.tvTwo.setText(R.string.add_check_flash_other_tips)
            }
        }

        binding.btnNext.setOnClickListener {
            if (pairModel.isSupportSelect()) {
                // The tick is required only in selectable mode; otherwise a click always goes to
                // discovery.
                if (!binding.cbCheck.isChecked) {
                    ToastUtils.show(R.string.add_need_choose)
                    return@setOnClickListener
                }
            }
            it.findNavController().navigate(R.id.action_cableConfirm_to_cableDiscovery)
        }

        binding.tvNoFlash.setOnClickListener {
            it.findNavController().navigate(R.id.action_cableConfirm_to_notFlash)
        }

        // This listener only swaps the background and never disables the button, so the click
        // handler checks the box itself.
        binding.cbCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.btnNext.background = context?.let {
                if (isChecked) {
                    ContextCompat.getDrawable(it, R.drawable.shape_blue_fill)
                } else {
                    ContextCompat.getDrawable(it, R.drawable.shape_gray_fill)
                }
            }
        }

        // The guide row is only hidden, and its click listener is still attached.
        if (!pairModel.isShowLightGuid()) {
            ViewUtils.hide(binding.llLightGuide)
        }
        binding.llLightGuide.setOnClickListener {
            findNavController().navigate(R.id.action_cableConfirm_to_deviceLightGuide)
        }

        // Read the visible tips aloud
        val speakList =
            if (binding.llChoose.visibility == View.VISIBLE && binding.textCheckTips.visibility == View.VISIBLE) {
                // The third tip is spoken only when both the chooser and its tip text are visible.
                listOf(binding.tvOne.text.toString(), binding.tvTwo.text.toString(), binding.textCheckTips.text.toString())
            } else {
                listOf(binding.tvOne.text.toString(), binding.tvTwo.text.toString())
            }
        // This runs after every text assignment, so any replaced second tip is what gets spoken.
        pairModel.speak(speakList)
    }
}
