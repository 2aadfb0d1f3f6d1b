/*
 * Serializable request carrying a required device id and an optional access key.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class LocalStorageCalendarRequest(var deviceId: String, var accessKey: String? = null) :
    Serializable
