/*
 * Serializable request that holds exactly one orderId and one did, both required and non-null.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class OrderUnrelDeviceRequest (
    var orderId: String,
    var did: String,
) : Serializable
