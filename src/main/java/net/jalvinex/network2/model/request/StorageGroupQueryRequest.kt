package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * 查询组子设备视频事件
 */
data class StorageGroupQueryRequest(
    var deviceId: String,
    var accessKey: String? = null,
    var masterUid: String? = null,
    var tzValue: String? = null,
    var dayStartTs: Long? = null,
    var dayEndTs: Long? = null,
): Serializable
