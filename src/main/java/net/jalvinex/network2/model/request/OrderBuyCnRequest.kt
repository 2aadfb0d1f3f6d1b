/*
 * Serializable order payload nesting product and buyer request objects beside vendor code, sku and
 * pay mode.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * Every field defaults to null, so an empty instance is valid; trialDays is a String, not a
 * number.
 */
data class OrderBuyCnRequest(var appVendorCode: String? = null,
                           var sku: String? = null,
                           var payMode: String? = null,
                           var trialDays:String? = null,
                           var product: OrderProductRequest? = null,
                           var buyer: OrderBuyerRequest? = null) : Serializable
