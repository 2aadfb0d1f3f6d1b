package net.jalvinex.network2.model.request

import java.io.Serializable

/**
 * 查询交易记录
 */
data class TransactionListRequest(
    var orderId: String,
    var refresh: Boolean = false
): Serializable
