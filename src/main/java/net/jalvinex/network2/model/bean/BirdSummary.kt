/*
 * Serializable per-species summary in one lang, with nullable common name and description, link
 * URLs, first and last record times, and a count.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class BirdSummary(
    val _id: String,
    val uid: String,
    val collectionId: String,
    val lang: String,
    val scientificName: String,
    val commonName: String?,
    val description: String?,
    val albumUrl: String,
    val avibaseUrl: String,
    val wikipediaUrl: String,
    val firstRecordTime: String,
    val lastRecordTime: String,
    val recordCount: Int,
    val lastRecordFeeder: LastRecordFeeder
) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it, and
     * copies start at false.
     */
    var isNew = false;
}
