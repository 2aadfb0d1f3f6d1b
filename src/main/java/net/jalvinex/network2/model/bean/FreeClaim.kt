/*
 * Serializable record of one free claim, linking user, vendor codes, device, order and validity
 * dates; every field defaults to an empty string or zero, so instances need no arguments.
 */
package net.jalvinex.network2.model.bean

import java.io.Serializable

data class FreeClaim(
        var uid: String = "",
        var username: String = "",
        var appVendorCode: String = "",
        var devVendorCode: String = "",
        var deviceId: String = "",
        var createDate: String = "",
        var validEndDate: String = "",
        var validDays: String = "",
        var _id: String = "",
        var __v: Int = 0,
        var orderId: String = "",
        var relOrderDate: String = "",
        var trialExpNotifyStatus: Int = 0,//试用到期通知状态标志
        var trialExpNotifyPresetTs: Long = 0L
): Serializable
