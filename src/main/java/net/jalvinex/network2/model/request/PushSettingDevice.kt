/*
 * Device part of a PushSettingRequest, with every field nullable.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * relType is an Int here but a String in PushSettingRel.
 */
data class PushSettingDevice(
    var did: String? = null,
    var alias: String? = null,
    var devEmcUrl: String? = null,
    var relType: Int? = null,
    var deviceType: Int? = null
) : Serializable
