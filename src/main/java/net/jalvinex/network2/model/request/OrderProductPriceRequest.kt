/*
 * Keeps the current amount, original amount and currency as nullable strings rather than numbers.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class OrderProductPriceRequest(
    var curAmount: String? = null,

    var currency: String? = null,

    var oriAmount: String? = null,
) : Serializable
