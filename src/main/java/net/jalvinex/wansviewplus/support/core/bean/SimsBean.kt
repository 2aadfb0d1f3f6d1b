/*
 * Mutable holder for one SIM's fields; every parameter has a default, so it can be built without
 * arguments.
 */
package net.jalvinex.wansviewplus.support.core.bean

/**
 * As a plain class rather than a data class, instances compare by identity.
 */
class SimsBean(
    var iccid: String = "",
    var carrier: String = "Unknown",
    var networkMode: String = "4G",
    var enable: Int = 0,
    var status: Int = 0,
    var tag: String = "Builtin",
    var supplier: String = "",
    var webMgtUrl: String = "",
    var src: String = "",
    var onlineStatus : Int = 0,
    var flowStatus : Int = 0,
    var cellularSignal : Int = 0,
    var cellularRssi : Int = 0,
    var webMgtUrlVerify : Boolean = false
)
