/*
 * Holds an enable value, a lightingDur defaulting to 15 and a nullable list of trigger strings,
 * with four string constants in its companion.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class AutoPolicy(
    var enable : Int,
    var lightingDur : Int = 15,
    var triggersOn : MutableList<String>?
) : Serializable {

    companion object {
        const val POLICY_INFRARED = "infrared"
        const val POLICY_NIGHT_MODE = "night-mode"
        const val POLICY_TIMING = "timing"
        const val POLICY_ACTION_DETECT = "action-detect"
    }

}
