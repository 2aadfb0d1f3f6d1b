/*
 * Serializable night-light settings. The toggle methods convert the on/off state string to and
 * from a Boolean.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class NightlightConfig(var state: String? = "off", var workMode: String? = "timing", var brightness: Int = 50, var timings: List<Timings>?) : Serializable {
    companion object {
        fun default(): NightlightConfig {
            return NightlightConfig("off", "timing", 50, arrayListOf(Timings.defaultLight()))
        }
    }

    /**
     * Null or any value other than "on" reads as off.
     */
    fun isToggle(): Boolean {
        return state == "on"
    }

    fun setToggle(isChecked: Boolean) {
        state= if (isChecked) "on" else "off"
    }
}
