/*
 * Once the view exists, the fragment asks the cloud to upsert a free claim for the new camera and
 * keeps the matching claim in the shared app view model. The complete button then goes on at once,
 * or first renames the camera behind a progress dialog. goOn chooses the next screen from
 * pairModel.isRingChime.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import net.jalvinex.network2.model.bean.FreeClaims
import net.jalvinex.wansviewplus.databinding.FragmentDeviceSuccessBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import unnamed.ApiCallback
import unnamed.AppViewModelHolder

/**
 * The wizard's screen once the camera has joined the account: the cloud is asked for its free
 * claim, the user may name it, then goes on to the chime screen (ring chime pairing) or the Wi-Fi
 * signal check.
 */
class PairSuccessFragment : NavBaseFragment() {

    private lateinit var binding: FragmentDeviceSuccessBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDeviceSuccessBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cloud's free claim for the camera just added, which the free cloud screen and the device list offer.
        val device = mapOf("deviceId" to pairModel.deviceId, "devVendorCode" to MainApplication.getApplication().deviceCache[pairModel.deviceId]?.vendorCode)
        CloudStorageApiUnit(MainApplication.getApplication()).manageFreeClaims("upsert", AccountManager.getAccountUserName(), arrayListOf(device), object : ApiCallback<FreeClaims> {
            override fun onSuccess(data: FreeClaims?) {
                // The answer may list several claims; only the one for this camera's id is kept,
                // and freeClaim becomes null if none matches.
                AppViewModelHolder.viewModel.freeClaim = data?.freeClaims?.firstOrNull { it.deviceId == device["deviceId"] }
            }

            // A failed request leaves the freeClaim already held unchanged.
            override fun onFail(code: Int, msg: String?) {}
        })
        binding.btnComplete.setOnClickListener {
            val name = binding.etName.text?.toString()?.trim() ?: ""
            // A name of only spaces trims to empty, so no rename is sent and the camera keeps its
            // current name.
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

                // A failed rename does not navigate, so the user stays on this screen and can
                // press the button again.
                override fun onFail(code: Int, msg: String?) {
                    progressDialogManager.setResult(TAG, -1)
                }
            })
        }
    }

    private fun goOn() {
        // The rename answer can arrive after the fragment has left its activity, and
        // findNavController would throw on a fragment that is no longer added.
        if (!isAdded) {
            return
        }
        findNavController().navigate(
            if (pairModel.isRingChime) PairSuccessFragmentDirections.toDeviceChimeFragment()
            else PairSuccessFragmentDirections.toWifiSignal()
        )
    }
}
