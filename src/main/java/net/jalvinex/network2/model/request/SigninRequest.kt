package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * 描述: 提交登录请求
 *
 */
data class SigninRequest(
        var username: String, var password: String, var nonce: String,
        var agent: AgentInfo= AgentInfo(),
        var os: String?=null,
        var origin:String?=null,
        var clientSecret:String?=null,
        var cr:String?=null,
        var ct:String?=null
): Serializable
