/*
 * Holds mutable settings for two SIM slots as paired fields, suffix 1 and suffix 2, and can be
 * sent through Java serialization.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

/**
 * The two slots have the same defaults except tag, which is Builtin for slot 1 and SIM1 for slot
 * 2.
 */
data class SimsConfig(
    var iccid1: String = "",
    var carrier1: String = "Unknown",
    var networkMode1: String = "4G",
    var enable1: Int = 0,
    var status1: Int = 0,
    var tag1: String = "Builtin",
    var supplier1: String = "",
    var webMgtUrl1: String = "",
    var src1: String = "",
    var webMgtUrlVerify1: Boolean = false,
    var iccid2: String = "",
    var carrier2: String = "Unknown",
    var networkMode2: String = "4G",
    var enable2: Int = 0,
    var status2: Int = 0,
    var tag2: String = "SIM1",
    var supplier2: String = "",
    var webMgtUrl2: String = "",
    var src2: String = "",
    var webMgtUrlVerify2: Boolean = false
) : Serializable
