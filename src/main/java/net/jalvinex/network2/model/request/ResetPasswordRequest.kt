package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * 描述: 提交修改密码请求
 *
 */
data class ResetPasswordRequest(var username: String, var password: String, var nonce: String, var agent: AgentInfo= AgentInfo()): Serializable
