/*
 * Serializable query holding a device id plus optional scopes, type and share flag.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

 data class FetchDeviceQuery(
    val did: String,
    val scopes: List<String> = emptyList(),
    val deviceType: Int? = null,
    val isShare: Boolean = false,
) : Serializable
