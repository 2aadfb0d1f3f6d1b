/*
 * Request body keyed by a required deviceId; with Gson, the ids list is written and read under the
 * JSON key _ids instead of ids.
 */
package net.jalvinex.network2.model.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RemoveFeedLogsRequest(
    var deviceId: String,
    var accessKey: String? = null,
    var cdate: String? = null,
    @SerializedName("_ids") var ids: List<String>? = null
) : Serializable
