/*
 * Serializable request whose only field is the required monitor did.
 */
package net.jalvinex.network2.model.request

data class ActBtnSettingRequest(
    var did: String//monitor did
): java.io.Serializable{
}
