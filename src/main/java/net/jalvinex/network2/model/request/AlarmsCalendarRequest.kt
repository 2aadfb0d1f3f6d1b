/*
 * Serializable request that needs deviceId and tzValue; only accessKey may be left out.
 */
package net.jalvinex.network2.model.request

data class AlarmsCalendarRequest(
    var deviceId: String,
    var accessKey: String? = null,
    var tzValue: String
) : java.io.Serializable {
}
