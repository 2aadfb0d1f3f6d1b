/*
 * Carries a share token with two expiry fields, an Int and a Long.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class ShareTokenBean(
        val shareToken: String,
        val expireIn: Int,
        val expireAt: Long
) : Serializable
