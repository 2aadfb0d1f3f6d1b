/*
 * Holds a group id with an optional start and end timestamp, all nullable.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class GroupRange(var groupId: String? = null, var tsStart: Long? = null, var tsEnd: Long? = null) : Serializable
