/*
 * Confirms a free claim by its id, optionally attaching an OrderRelDeviceInfo.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class FreeClaimConfirmRequest(
    var claimId: String,
    var device: OrderRelDeviceInfo? = null
) : Serializable
