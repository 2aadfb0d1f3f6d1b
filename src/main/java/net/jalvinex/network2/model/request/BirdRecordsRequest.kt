/*
 * Both fields are required, a scientificName string and an Int cts, with no defaults.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class BirdRecordsRequest(
    var scientificName: String,
    var cts: Int
) : Serializable
