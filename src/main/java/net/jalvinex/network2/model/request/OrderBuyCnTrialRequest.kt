/*
 * Serializable trial-order payload with a nested buyer, vendor code and pay mode, each nullable
 * and defaulting to null.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class OrderBuyCnTrialRequest(var buyer: OrderBuyerRequest? = null,
                                var appVendorCode: String? = null,
                                var payMode: String? = null
                              ) : Serializable
