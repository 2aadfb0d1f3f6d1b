/*
 * Request pairing a required scientific name with a required list of record ids.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class RemoveBirdRecordsRequest(
    var scientificName: String,
    var recordIds: List<String>
) : Serializable
