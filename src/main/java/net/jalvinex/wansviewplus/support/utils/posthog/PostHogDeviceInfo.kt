/*
 * Six-string data class describing one device, with equality, hashing and copy() covering every
 * field.
 */
package net.jalvinex.wansviewplus.support.utils.posthog

data class PostHogDeviceInfo(
    val deviceId: String,
    val deviceType: String,
    val prodName: String,
    val vendorCode: String,
    val addTime: String,       //添加的时间
    val tfcardStatus: String   //TF卡状态
)
