/*
 * Shows the success screen once a device comes online. It picks the success image from pairModel's
 * add resources according to the app brand, and its OK button returns to the home activity's
 * device tab.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.wifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.jalvinex.wansviewplus.databinding.FragmentWifiOnlineSuccessBinding
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.home.HomeActivity
import unnamed.AppEnvironment

class WifiOnlineSuccessFragment : NavBaseFragment() {

    private lateinit var binding: FragmentWifiOnlineSuccessBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWifiOnlineSuccessBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isMainBrand = AppEnvironment.isMainBrand()
        // Main-brand builds use the addSuccess image, and all other builds use the
        // addOnlineSuccess image.
        if (isMainBrand) {
            binding.ivSuccess.setImageResource(pairModel.addResources.addSuccess.successImage())
        } else {
            binding.ivSuccess.setImageResource(pairModel.addResources.addOnlineSuccess.onlineSuccessImage())
        }
        binding.btnOk.setOnClickListener(this::onOkClick)
    }

    /**
     * Opens the home activity on its device tab rather than navigating back through the pairing
     * graph.
     */
    private fun onOkClick(view: View) {
        HomeActivity.startHomeWithFragment(requireContext(), "device")
    }

}
