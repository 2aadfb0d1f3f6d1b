/*
 * Immutable value for one device's id, type and status flags. Only deviceId and deviceType are
 * required, and being a data class gives it equality and copy.
 */
package net.jalvinex.wansviewplus.support.core.bean

data class CmdDeviceInfoBean(
    val deviceId : String,
    val deviceType : Int,
    val conStatus : Int = 1,
    val conType : Int = 0,
    val is4g : Boolean = false,
    val aliasName : String = "",
    val prodName : String = "",
    val vendorCode : String = "",
    val isCloudInService : Boolean = false,
    val isBirdDevice : Boolean = false,
    val orderId : String = ""
)
