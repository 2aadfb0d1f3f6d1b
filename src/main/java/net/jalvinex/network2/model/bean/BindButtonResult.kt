/*
 * Serializable result pairing a did with an optional master uid and bound buttons.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class BindButtonResult(
    var did: String,
    var masterUid: String?,
    var buttons: List<BindButton>?
) : Serializable
