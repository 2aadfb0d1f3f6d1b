/*
 * Pairs nullable integer lists of status codes and supported device types.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class OrderListRequest (
    var status: List<Int>? = null,

    var supportDevTypes: List<Int>? = null,
) : Serializable
