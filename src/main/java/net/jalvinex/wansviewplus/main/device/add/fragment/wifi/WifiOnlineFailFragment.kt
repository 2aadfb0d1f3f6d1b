/*
 * Shows the screen for a device that failed to come online. One button returns to the home
 * activity's device tab, and the reconnect button navigates back to the Wi-Fi settings step of the
 * pairing graph.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.wifi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentWifiOnlineFailBinding
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.home.HomeActivity

class WifiOnlineFailFragment : NavBaseFragment() {

    private lateinit var binding: FragmentWifiOnlineFailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWifiOnlineFailBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Only delegates to the superclass; the binding is not cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnKnow.setOnClickListener(this::onKnowClick)
        // The fragment's root view, captured here, is used to find the NavController; the clicked
        // view is passed along but not used.
        binding.btnReconnect.setOnClickListener { onReconnectClick(view, it) }
    }

    private fun onKnowClick(view: View) {
        HomeActivity.startHomeWithFragment(requireContext(), "device")
    }

    private fun onReconnectClick(view: View, clickedView: View) {
        view.findNavController().navigate(R.id.action_onlineFail_to_wifiSet)
    }

}
