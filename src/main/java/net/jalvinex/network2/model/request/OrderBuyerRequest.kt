/*
 * Carries a buyer as two independent, nullable name strings.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class OrderBuyerRequest(
    var username: String? = null,

    var userName: String? = null,
) : Serializable
