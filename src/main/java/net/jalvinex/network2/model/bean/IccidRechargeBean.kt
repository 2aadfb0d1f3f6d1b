/*
 * Immutable serializable result where valid defaults to false and each text field to null.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class IccidRechargeBean(
    val valid: Boolean = false,
    val carrier: String? = null,
    val supplier: String? = null,
    val webMgtUrl: String? = null
) : Serializable
