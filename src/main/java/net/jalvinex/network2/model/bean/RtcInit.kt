/*
 * Serializable TURN credentials and ICE server list; each field may be null.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class RtcInit(
  var turnUsername: String?,

  var turnPassword: String?,

  var iceServers: List<String>?
) : Serializable
