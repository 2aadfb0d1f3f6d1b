/*
 * Models a call outcome as Success holding data or Error holding code, message, optional cause and
 * retriesLeft; onSuccess and onError return the same instance so they can be chained.
 */
package net.jalvinex.network2.model

/**
 * 结果封装
 */
sealed class NetworkResult<out T> {
    data class Success<T>(val data: T) : NetworkResult<T>()
    data class Error(
        val code: Int,
        val message: String,
        val throwable: Throwable? = null,
        val retriesLeft: String? = null,
    ) : NetworkResult<Nothing>()

    fun getOrNull(): T? = (this as? Success)?.data

    /**
     * 获取数据或抛出异常
     */
    fun getOrThrow(): T? {
        return when (this) {
            is Success -> data
            is Error -> {
                // Rethrows the stored cause when there is one; otherwise builds an
                // ApiBusinessException from code and message.
                throw throwable ?: ApiBusinessException(
                    errorCode = code,
                    message = message
                )
            }
        }
    }

    /**
     * 结果是否成功
     */
    fun isSuccess(): Boolean = this is Success

    /**
     * 失败时执行action
     */
    fun onError(action: (code: Int, message: String) -> Unit): NetworkResult<T> {
        // Only code and message reach the action; throwable and retriesLeft are not passed.
        if (this is Error) action(this.code, this.message)
        return this
    }

    /**
     * 成功时执行action
     */
    fun onSuccess(action: (data: T) -> Unit): NetworkResult<T> {
        if (this is Success) action(this.data)
        return this
    }
}
