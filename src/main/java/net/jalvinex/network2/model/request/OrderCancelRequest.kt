/*
 * A Serializable holder for one required, non-null order id string.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class OrderCancelRequest(
    var orderId: String
) : Serializable
