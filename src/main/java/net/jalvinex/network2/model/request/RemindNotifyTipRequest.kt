/*
 * Serializable request body carrying one required tip identifier.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class RemindNotifyTipRequest(
    var tipId: String
) : Serializable
