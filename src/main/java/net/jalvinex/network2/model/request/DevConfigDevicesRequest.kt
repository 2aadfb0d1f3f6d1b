/*
 * Groups several DevConfigDeviceRequest entries into one serializable request body.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class DevConfigDevicesRequest(
    var devices: List<DevConfigDeviceRequest>
) : Serializable
