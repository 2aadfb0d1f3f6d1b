/*
 * Serializable bundle of optional PIR settings: linger duration, detection range, level.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class PirConfig(
    var lingerDuration: String?,
    var detectionRange: String?,
    var level: String?,
) : Serializable
