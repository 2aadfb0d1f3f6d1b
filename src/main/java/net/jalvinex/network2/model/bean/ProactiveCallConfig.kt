/*
 * Serializable proactive call setting with an integer enable flag defaulting to 0.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class ProactiveCallConfig(
        var enable: Int =0
) : Serializable
