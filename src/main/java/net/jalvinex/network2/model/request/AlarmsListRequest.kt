/*
 * Serializable parameter holder: deviceId is required, and all seven other fields default to null,
 * so callers set only what they use.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class AlarmsListRequest(
    var deviceId: String,
    var accessKey: String? = null,
    var tzValue : String? = null,
    var cdate: String? = null,
    var ctime: String? = null,
    var today: Int? = null,
    var todayFirst: Int? = null,
    var limit: Int? = null
) : Serializable
