/*
 * Only op is required; agent, device and shareUids default to null and may be omitted.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class PushSettingRequest(
    var op: String,
    var agent: PushSettingAgent? = null,
    var device: PushSettingDevice? = null,
   var shareUids:List<String>?=null
) : Serializable
