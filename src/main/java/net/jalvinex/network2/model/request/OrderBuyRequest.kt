/*
 * Serializable order payload with the same fields as OrderBuyCnRequest minus appVendorCode, plus
 * an activityPolicy.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * activityPolicy is typed as java.lang.Object, so any value fits; every field defaults to null.
 */
data class OrderBuyRequest(var sku: String? = null, var payMode: String? = null,
                           var trialDays:String? = null,
                           var product: OrderProductRequest? = null,
                           var activityPolicy: Object? = null,
                           var buyer: OrderBuyerRequest? = null) : Serializable
