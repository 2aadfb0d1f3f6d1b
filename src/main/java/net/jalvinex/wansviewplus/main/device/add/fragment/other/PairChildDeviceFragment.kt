/*
 * Shows the child-device pairing step, with a Next button that starts gray and turns blue while
 * the confirmation checkbox is ticked. Pressing Next while unticked shows a toast. When child mode
 * is enabled, an isEqualsWvcPair pair loads an image into ivCamera. Last, the instruction texts on
 * screen are passed to pairModel.speak.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentPairChildDeviceBinding
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import unnamed.ImageLoader
import unnamed.ToastUtils

/**
 * 用来配置子设备的界面
 */
class PairChildDeviceFragment : NavBaseFragment() {

    private lateinit var binding: FragmentPairChildDeviceBinding

    /**
     * binding is set here and read by onViewCreated and its listeners, so this must run first;
     * inflate is called without the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPairChildDeviceBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.llChoose.visibility = View.VISIBLE

        // The listener below fires only on later changes, so this sets the button's look before
        // any tick.
        binding.btnNext.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_gray_fill)

        binding.cbCheck.setOnCheckedChangeListener { _, isChecked ->
            run {
                binding.btnNext.background = if (isChecked) ContextCompat.getDrawable(
                    requireContext(), R.drawable.shape_blue_fill
                ) else ContextCompat.getDrawable(requireContext(), R.drawable.shape_gray_fill)
            }
        }
        // Only the unticked case does anything here: it shows a toast with add_need_choose.
        binding.btnNext.setOnClickListener {
            if (!binding.cbCheck.isChecked) {
                ToastUtils.show(R.string.add_need_choose)
            }
        }
        if (pairModel.addResources.isChildModeEnabled()) {
            pairModel.addResources.childPair
            if (pairModel.isEqualsWvcPair()) {
                // Throws when the fragment has no context or that context's assets are null,
                // before any image loading.
                if (context?.assets == null) {
                    throw NullPointerException()
                }
                ImageLoader.getInstance().loadBytesForFragment(this, null, binding.ivCamera)
            } else if (pairModel.isEqualsAjcPair()) {
                if (context?.assets == null) {
                    throw NullPointerException()
                }
            }
        }

        val speakList: List<String>
        // The tips text is added only when it and its row are visible. The list is then
        // tvOne, tvThree, tips (three entries); otherwise it is tvOne, tvThree (two).
        if (binding.llChoose.visibility == View.VISIBLE && binding.textCheckTips.visibility == View.VISIBLE) {
            val s1 = binding.tvOne.text.toString()
            val s2 = binding.tvThree.text.toString()
            val s3 = binding.textCheckTips.text.toString()
            speakList = listOf(s1, s2, s3)
        } else {
            val s1 = binding.tvOne.text.toString()
            val s2 = binding.tvThree.text.toString()
            speakList = listOf(s1, s2)
        }

        // llChoose was made visible above, so whether the tips text is spoken depends only on the
        // visibility textCheckTips has from the layout, which this method does not change.
        pairModel.speak(speakList)
    }
}
