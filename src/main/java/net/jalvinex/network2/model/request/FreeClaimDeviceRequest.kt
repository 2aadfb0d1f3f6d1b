/*
 * One device entry in a FreeClaimRequest: a required id and an optional vendor code.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class FreeClaimDeviceRequest(
    var deviceId: String,
    var devVendorCode: String? = null
) : Serializable
