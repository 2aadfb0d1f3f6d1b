/*
 * Request body keyed by a required deviceId; every other field, including the ctss string list, is
 * nullable and defaults to null.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class RemoveAlarmsRequest(
    var deviceId: String,
    var accessKey: String? = null,
    var cdate: String? = null,
    var devTzName: String? = null,
    var ctss: List<String>? = null
) : Serializable
