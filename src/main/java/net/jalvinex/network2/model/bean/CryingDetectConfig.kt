/*
 * Serializable holder for crying-detection settings; each field defaults to zero or an empty
 * string.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class CryingDetectConfig(
    var enable: Int = 0,
    var susceptiveness: Int = 0,
    var alarmMode: Int = 0,
    var playTimes: Int = 0,
    var playSound: String = ""
) : Serializable
