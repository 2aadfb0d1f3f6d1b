/*
 * Serializable account wrapper; loginInfo is required and must itself be Serializable.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class EiotAccount(
        var needVerify: String = "",
        var loginInfo: SigninBean
) : Serializable
