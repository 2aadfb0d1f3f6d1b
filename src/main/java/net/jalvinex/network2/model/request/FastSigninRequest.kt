/*
 * Sign-in payload with a required ally name and token; cr and ct default to null, agent to a new
 * AgentInfo.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class FastSigninRequest(
    var allyName: String,
    var allyToken: String,
    var cr: String? = null,
    var ct: String? = null,
    var agent: AgentInfo = AgentInfo()
) : Serializable
