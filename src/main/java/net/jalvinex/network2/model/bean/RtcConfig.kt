/*
 * Serializable signaling record; every field, including the SDP text, may be null.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class RtcConfig(
  var sessionId: String?,

  var type: String?,

  /*信令*/
  var sdp: String?,

 var lastMod: Long?
) : Serializable
