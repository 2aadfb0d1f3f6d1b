/*
 * Serializable power usage setting holding one integer mode, defaulting to 0.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class PowerUsageConfig(
        var mode: Int = 0
) : Serializable
