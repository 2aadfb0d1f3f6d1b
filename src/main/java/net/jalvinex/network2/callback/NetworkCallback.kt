package net.jalvinex.network2.callback

/**
 * Receives a request's outcome: onSuccess with parsed data, or onFail with code and message.
 */
interface NetworkCallback<T> {
    /**
     * 网络请求成功
     */
    fun onSuccess(data: T)

    /**
     * 网络请求失败
     *
     * @param code 业务 code 或 HTTP code。
     * @param message 错误信息描述
     */
    fun onFail(code: Int, message: String)
}
