/*
 * Immutable serializable record linking a scientific name and feeder to image and video URLs, plus
 * cts and ats longs.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class BirdRecord(
    val _id: String,
    val collectionId: String,
    val scientificName: String,
    val feeder: Feeder,
    val imageUrl: String,
    val videoUrl: String,
    val ctime: String,
    val cts: Long,
    val ats: Long
) : Serializable {
}
