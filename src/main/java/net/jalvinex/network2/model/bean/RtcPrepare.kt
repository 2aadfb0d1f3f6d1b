/*
 * Serializable wrapper holding a single nullable session id.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class RtcPrepare(
  var sessionId: String?
) : Serializable
