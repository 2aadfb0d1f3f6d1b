/*
 * Bundles the sender, the device, free-form string extras and a SharePermission into one immutable
 * Serializable value.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class ShareSubmitBean(
        val senderUid: String,
        val senderType: String,
        val senderName: String,
        val deviceId: String,
        val ext: Map<String, String>,
        val shareCap: SharePermission
) : Serializable
