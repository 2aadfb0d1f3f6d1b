/*
 * Serializable push setting for one device and relation type, with optional settings.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class PushSetBean(
    var deviceId: String,
    var relType: String,
    var setting: PushSettingBean?
) : Serializable
