package net.jalvinex.wansviewplus.main.device.add.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import net.jalvinex.wansviewplus.databinding.FragmentDeviceSuccessBinding
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import unnamed.ApiCallback

/**
 * The wizard's screen once the camera has joined the account: the user may name it, then goes on
 * to the chime screen (ring chime pairing) or the Wi-Fi signal check.
 */
class PairSuccessFragment : NavBaseFragment() {

    private lateinit var binding: FragmentDeviceSuccessBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDeviceSuccessBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnComplete.setOnClickListener {
            val name = binding.etName.text?.toString()?.trim() ?: ""
            if (name.isEmpty()) {
                goOn()
                return@setOnClickListener
            }
            progressDialogManager.show(TAG, context)
            DeviceApiUnit(context).renameDevice(pairModel.deviceId, name, object : ApiCallback<Any?> {
                override fun onSuccess(result: Any?) {
                    progressDialogManager.setResult(TAG, 1)
                    goOn()
                }

                override fun onFail(code: Int, msg: String?) {
                    progressDialogManager.setResult(TAG, -1)
                }
            })
        }
    }

    private fun goOn() {
        if (!isAdded) {
            return
        }
        findNavController().navigate(
            if (pairModel.isRingChime) PairSuccessFragmentDirections.toDeviceChimeFragment()
            else PairSuccessFragmentDirections.toWifiSignal()
        )
    }
}
