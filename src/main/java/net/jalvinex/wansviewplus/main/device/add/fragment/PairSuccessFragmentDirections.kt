/*
 * Supplies navigation directions out of the pair-success screen. Each one is an argument-free
 * ActionOnlyNavDirections, and it leads either to the Wi-Fi signal screen or to the device chime
 * screen.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import net.jalvinex.wansviewplus.R

class PairSuccessFragmentDirections private constructor() {
    companion object {
        fun toWifiSignal(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_pairSuccess_to_wifiSignal)
        }

        fun toDeviceChimeFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_pairSuccess_to_deviceChimeFragment)
        }
    }
}
