/*
 * Mutable serializable holder for humidity alarm settings; the unit defaults to "%" and both
 * thresholds to zero.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class HumidityConfig(
    var alarmSwitch: Int = 0,
    var unit: String = "%",
    var highThreshold: Int = 0,
    var lowThreshold: Int = 0,
    var current: String = ""
) : Serializable
