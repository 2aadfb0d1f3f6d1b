/*
 * Serializable request with a required supportDevTypeName; saleRegion is 1 unless the caller
 * passes another value.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class PlanListExtRequest(
    var supportDevTypeName: String,
    var saleRegion: Int = 1
) : Serializable
