/*
 * Groups a master uid, a status code list and a nested buyer; every field defaults to null.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class OrderListExRequest(
    var masterUid: String? = null,

    var status: List<Int>? = null,

    var buyer: OrderBuyerRequest? = null,

    var supportDevTypeName: String? = null,
) : Serializable
