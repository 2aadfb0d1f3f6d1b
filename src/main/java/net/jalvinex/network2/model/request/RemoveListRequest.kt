/*
 * Serializable request naming a required deviceId plus optional accessKey, groupId and
 * RemoveListItem entries.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class RemoveListRequest(
        var deviceId: String,
        var accessKey: String? = null,
        var groupId: String? = null,
        var deleteList: List<RemoveListItem>? = null) : Serializable
