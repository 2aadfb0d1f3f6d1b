package net.jalvinex.network2.callback

/**
 * NetworkCallback 的兼容变体，额外提供 onFail(Throwable) 回调。
 *
 * 用法与 NetworkCallback 相同，区别是多了一个 onFail(Throwable) 重载，
 * 开发者可以区分业务失败（onFail(code, message)）和系统异常（onFail(throwable)）。
 */
interface NetworkConsumer<T> : NetworkCallback<T> {
    /**
     * 业务请求失败或者系统异常
     */
    fun onFail(throwable: Throwable)
}
