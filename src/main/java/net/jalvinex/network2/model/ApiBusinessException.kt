package net.jalvinex.network2.model

/**
 * 业务错误异常
 *
 * @param errorCode 错误码
 * @param message 错误信息
 */
class ApiBusinessException(
    val errorCode: Int,
    override val message: String
) : Exception(message)
