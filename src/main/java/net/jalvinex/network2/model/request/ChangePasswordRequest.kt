/*
 * Current password, new password and nonce are required; refreshToken is optional, and agent
 * defaults to a new AgentInfo() for each instance.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class ChangePasswordRequest(
    var password: String,
    var newPassword: String,
    var nonce: String,
    var refreshToken: String? = null,
    var agent: AgentInfo = AgentInfo(),
) : Serializable
