package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * 查询单个iccid套餐
 */
data class TrafficIccidRechargeRequest(
    var iccid: String,
    var email: String? = null,
    var deviceId: String? = null
): Serializable
