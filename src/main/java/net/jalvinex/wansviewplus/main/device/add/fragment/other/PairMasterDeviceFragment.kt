/*
 * Shows the master-device pairing step with the same checkbox-driven Next button as the child
 * step: gray at start, blue while cbCheck is ticked, and a toast on Next while unticked. When
 * isExtraStepEnabled holds, an isEqualsWvcPair pair loads an image into ivCamera. Both the WVC and
 * AJC cases throw if the context or its assets are missing. Unlike the child step, no text is
 * spoken.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentPairMasterDeviceBinding
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import unnamed.ImageLoader
import unnamed.ToastUtils

class PairMasterDeviceFragment : NavBaseFragment() {
    private lateinit var binding: FragmentPairMasterDeviceBinding
    /**
     * Sets binding, which onViewCreated and its listeners rely on, so this must run before them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPairMasterDeviceBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.llChoose.visibility = View.VISIBLE
        binding.btnNext.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_gray_fill)
        // Each change of the tick swaps the Next background between shape_blue_fill and
        // shape_gray_fill.
        binding.cbCheck.setOnCheckedChangeListener { _, isChecked ->
            run {
                binding.btnNext.background = if (isChecked) ContextCompat.getDrawable(
                    requireContext(), R.drawable.shape_blue_fill
                ) else ContextCompat.getDrawable(requireContext(), R.drawable.shape_gray_fill)
            }
        }
        binding.btnNext.setOnClickListener {
            if (!binding.cbCheck.isChecked) {
                ToastUtils.show(R.string.add_need_choose)
            }
        }
        if (pairModel.addResources.isExtraStepEnabled()) {
            pairModel.addResources.masterPair
            if (pairModel.isEqualsWvcPair()) {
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
    }
}
