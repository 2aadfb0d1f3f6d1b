package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * 設備真恢复出厂设置
 */
data class WipeDataRequest(
    var dids: List<String>,
    var deviceType: Int? = null
): Serializable
