/*
 * Serializable holder for a validity flag, carrier, supplier, management URL and an optional
 * string-keyed error map.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class TrafficIccidRechargeBean(
    var valid: Boolean = false,
    var carrier: String? = null,
    var supplier: String? = null,
    var webMgtUrl: String? = null,
    var error: Map<String, String>? = null,
) : Serializable
