/*
 * Request payload naming one device by its required id, with optional type, mode and vendor code.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class DevConfigDeviceRequest(
    var deviceId: String,
    var deviceType: String? = null,
    var deviceMode: String? = null,
    var vendorCode: String? = null
) : Serializable
