/*
 * Serializable tracking settings whose targets set may be null and whose toggle starts as "off".
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class TrackConfig(
    var toggle: String = "off",
    var stopPosType: Int = 0,
    var targets: HashSet<String>? = null,
    var linkageMultiLens: String = "0"
) : Serializable
