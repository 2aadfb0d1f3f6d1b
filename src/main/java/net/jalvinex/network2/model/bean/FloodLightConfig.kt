/*
 * Serializable flood light settings: an on/off string toggle read and written through boolean
 * helpers, a brightness clamped on read, and optional auto and time policies checked for
 * enablement.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

class FloodLightConfig(
    var toggle: String = "off", //on|off
    brightness: Int = 0,
    var autoPolicy: AutoPolicy? = null,
    var timePolicies: MutableList<FloodLightTimePolicies>? = null
) : Serializable {

    /**
     * The stored value is kept as set, but the getter clamps it to 1..100, so 0 reads as 1 and 150
     * reads as 100.
     */
    var brightness: Int = brightness
        get() {
            if (field < 1) return 1
            if (field > 100) return 100
            return field
        }
        set(value) {
            field = value
        }

    fun isToggle(): Boolean {
        return toggle == "on"
    }

    fun setToggle(enable: Boolean) {
        toggle = if (enable) "on" else "off"
    }

    fun isAutoPolicyEnable(): Boolean {
        if (autoPolicy != null) {
            // Counts as enabled only when enable is exactly 1; any other value means off.
            return autoPolicy?.enable == 1
        }
        return false
    }

    fun isTimePolicyEnable(): Boolean {
        timePolicies?.forEach {
            if (it.enable == 1) {
                return true
            }
        }
        return false
    }

    fun isTimePolicyEnable(id: Int): Boolean {
        timePolicies?.let {
            // Only the first policy whose no matches id decides the result; no match or a null
            // list gives false.
            val data = it.filter {
                it.no == id
            }
            if (data.isNotEmpty()) {
                return data[0].enable == 1
            }
        }
        return false
    }

    override fun toString(): String {
        return "FloodLightConfig(toggle='$toggle', brightness=$brightness, autoPolicy=$autoPolicy, timePolices=$timePolicies)"
    }

}
