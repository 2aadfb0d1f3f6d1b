/*
 * Serializable request that pairs a required orderId with an optional, mutable OrderRelDeviceInfo
 * list that defaults to null.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class OrderRelDeviceRequest (
    var orderId: String,
    var dids: MutableList<OrderRelDeviceInfo>? = null,
) : Serializable
