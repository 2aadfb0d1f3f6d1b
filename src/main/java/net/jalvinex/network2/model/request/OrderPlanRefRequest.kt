/*
 * Five nullable strings that describe a plan, nested as the product request's plan.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class OrderPlanRefRequest(
    var id: String? = null,

    var type: String? = null,

    var group: String? = null,

    var description: String? = null,

    var name: String? = null,

) : Serializable
