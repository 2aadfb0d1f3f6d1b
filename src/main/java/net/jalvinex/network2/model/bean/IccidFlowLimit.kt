/*
 * Mutable serializable record of a limit flag, a duration and two strings; every field must be
 * given, since none has a default.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class IccidFlowLimit(
        var limited: Boolean, var durationSec: Int, var action: String, var simsLowDataUsage: String
) : Serializable
