/*
 * Supplies the single argument-free navigation action from the Wi-Fi signal screen to the free
 * cloud screen, which WifiSignalFragment.startHomeActivity uses.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import net.jalvinex.wansviewplus.R

class WifiSignalFragmentDirections private constructor() {
    companion object {
        fun toFreeCloudFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_wifiSignal_to_freeCloudFragment)
        }
    }
}
