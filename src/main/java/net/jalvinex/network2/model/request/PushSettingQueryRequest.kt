/*
 * Wraps a required list of PushSettingRel entries into one serializable query body.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class PushSettingQueryRequest(var settings: List<PushSettingRel>) : Serializable
