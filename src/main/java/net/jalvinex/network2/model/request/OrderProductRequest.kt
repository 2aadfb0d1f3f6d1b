/*
 * Bundles months, unit and buy mode with nested plan and price objects, all nullable.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class OrderProductRequest(
    var serviceMonths: Int? = null,

    var unit: String? = null,

    var buyMode: String? = null,

    var plan: OrderPlanRefRequest? = null,

    var price: OrderProductPriceRequest? = null
) : Serializable
