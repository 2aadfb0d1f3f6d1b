/*
 * Serializable query by required device id, with optional access key and day start and end
 * timestamps.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class LocalStorageGroupQueryRequest(
        var deviceId: String,
        var accessKey: String? = null,
        var dayStartTs: Long? = null,
        var dayEndTs: Long? = null
) : Serializable
