package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * 根据msgid查询单推送消息
 */
data class SysmsgSingleRequest(
    var msgid: String
): Serializable
