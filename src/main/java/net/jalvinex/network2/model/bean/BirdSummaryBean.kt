/*
 * Serializable wrapper holding only a non-null list of BirdSummary entries.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class BirdSummaryBean(
    val summaries: List<BirdSummary>
) : Serializable
