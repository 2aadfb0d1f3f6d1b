/*
 * RTSP settings, off by default; isEnable treats only the exact string "1" as enabled.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class RtspConfig(
  var enable: String = "0",

  var port: Int = 554,

  var verify: String = "1"
) : Serializable {

  fun isEnable(): Boolean {

    return enable == "1"
  }
}
