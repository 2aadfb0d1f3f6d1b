/*
 * Request body whose only required field is deviceId; the rest default to null and include a group
 * id and id list, two timestamp pairs, two GroupRange values and a RelDayRange list.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class RemoveGroupsRequest(
    var deviceId: String,
    var accessKey: String? = null,
    var groupId: String? = null,
    var groupIds: List<String>? = null,
    var tsStart: Long? = null,
    var tsEnd: Long? = null,
    var start: GroupRange? = null,
    var end: GroupRange? = null,
    var dayStartTs: Long? = null,
    var dayEndTs: Long? = null,
    var relDays: List<RelDayRange>? = null
) : Serializable
