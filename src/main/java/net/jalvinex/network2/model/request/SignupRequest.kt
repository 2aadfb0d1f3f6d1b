package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * desc:register
 */
data class SignupRequest(
    var username: String,
    var password: String,
    var nonce: String,
    var agent: AgentInfo = AgentInfo(),
    var cr: String? = null,
    var ct: String? = null,
): Serializable
