/*
 * Holds an optional start and end timestamp, both null by default.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class RelDayRange(
    var dayStartTs: Long? = null,
    var dayEndTs: Long? = null
) : Serializable
