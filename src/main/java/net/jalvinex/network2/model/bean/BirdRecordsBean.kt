/*
 * Serializable wrapper pairing a non-null BirdRecord list with a separate cts long.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class BirdRecordsBean(
    val records: List<BirdRecord>,
    val cts: Long
) : Serializable
