/*
 * Request reporting an integer status for the tip identified by tipId.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class FinishNotifyTipRequest(
    var tipId: String,
    var status: Int
) : Serializable
