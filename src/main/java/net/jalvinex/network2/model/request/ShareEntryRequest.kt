/*
 * Serializable request holding a required deviceId; the receiver, shareCap, prodName and
 * vendorCode strings are optional and default to null.
 */
package net.jalvinex.network2.model.request

import java.io.Serializable

data class ShareEntryRequest(
    var deviceId: String,
    var receiverUid: String? = null,
    var receiverName: String? = null,
    var shareCap: String? = null,
    var prodName: String? = null,
    var vendorCode: String? = null,
): Serializable
