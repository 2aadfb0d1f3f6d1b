/*
 * Serializable request with two optional strings, context and orderId, each defaulting to null.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class PaypalCallbackRequest (
    var context: String? = null,
    var orderId: String? = null
) : Serializable
