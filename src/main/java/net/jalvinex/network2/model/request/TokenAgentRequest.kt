package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * desc:Login by method token or by method agent
 */

data class TokenAgentRequest(
    var refreshToken: String? = null,
    var agent: AgentInfo = AgentInfo(),
    var username: String? = null,
    var password: String? = null,
    var nonce: String? = null
): Serializable
