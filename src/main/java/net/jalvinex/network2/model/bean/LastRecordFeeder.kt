/*
 * Immutable serializable pair of did and name strings, both required.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class LastRecordFeeder(
    val did: String,
    val name: String
) : Serializable
