/*
 * Request for one device's feed logs; access key, ctime and limit stay null unless set.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class FeedLogsListRequest(
    var deviceId: String,
    var accessKey: String? = null,
    var ctime: String? = null,
    var limit: Int? = null
) : Serializable
