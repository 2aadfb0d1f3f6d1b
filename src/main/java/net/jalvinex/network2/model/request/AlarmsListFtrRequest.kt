/*
 * Serializable parameter holder keyed by a required deviceId; every other field defaults to null.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class AlarmsListFtrRequest(
    var deviceId: String,
    var accessKey: String? = null,
    var cdateStart: String? = null,
    var cdateEnd: String? = null,
    var scene: String? = null
) : Serializable
