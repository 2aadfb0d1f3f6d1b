/*
 * Shows the chime prompt in the Wi-Fi add-device flow. When pairModel.addResources has a chime
 * entry, it supplies the image, title and body; otherwise the layout's own content stays. The
 * confirm button either closes the hosting activity, when pairModel.isRingChime is set, or moves
 * on to the Wi-Fi signal step, and the other link leads to the not-chimed help screen. Once the
 * views are filled, the title and body text are handed to pairModel.speak.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.wifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentDeviceChimeBinding
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment

class DeviceChimeFragment : NavBaseFragment() {

    private lateinit var binding: FragmentDeviceChimeBinding

    /**
     * Ring-chime pairing ends here by finishing the whole activity instead of going on through the
     * navigation graph.
     */
    private fun onFlashConfirmClick(it: View) {
        if (pairModel.isRingChime) {
            requireActivity().finish()
        } else {
            findNavController().navigate(R.id.action_deviceChimeFragment_to_wifiSignal)
        }
    }

    private fun onNoFlashClick(it: View) {
        findNavController().navigate(R.id.action_deviceChimeFragment_to_deviceNotChimeFragment)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDeviceChimeBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (pairModel.addResources.hasDeviceChime()) {
            binding.ivDeviceImage.setImageResource(
                pairModel.addResources.deviceChime.imageRes
            )
            binding.tvTitle.text = getString(pairModel.addResources.deviceChime.titleRes)
            binding.tvContext.text = getString(pairModel.addResources.deviceChime.contextRes)
            // The button label switches to the acknowledge string only in the ring-chime case,
            // which matches the click handler that finishes the activity instead of navigating.
            if (pairModel.isRingChime) {
                binding.btnFlash.text = getString(R.string.add_i_know)
            }
        }
        binding.btnFlash.setOnClickListener {
            onFlashConfirmClick(it)
        }
        binding.tvNoFlash.setOnClickListener {
            onNoFlashClick(it)
        }
        //提示语
        val speakTips = listOf(binding.tvTitle.text.toString(), binding.tvContext.text.toString())
        // This runs after the texts are set, so the spoken title and body are the ones on screen
        // rather than the layout defaults.
        pairModel.speak(speakTips)
    }


}
