/*
 * Pairs a device id with a relation type, both required non-null strings.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class PushSettingRel(
    var deviceId: String,
    var relType: String
) : Serializable
