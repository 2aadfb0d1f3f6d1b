/*
 * Serializable per-day usage record; every field defaults to zero or an empty string, and only
 * alarmCount is read-only.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class DailyUsage(
    var localDate: String = "",
    var wakeupDurationSec: Int = 0,
    var playDurationSec: Int = 0,
    val alarmCount: Int = 0,
    var detectCount: Int = 0,
    var powerConsumption: Int = 0,
    var powerConsumptionRatio: String = "",
) : Serializable
