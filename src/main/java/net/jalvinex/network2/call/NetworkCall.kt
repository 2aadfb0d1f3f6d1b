package net.jalvinex.network2.call

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import net.jalvinex.network2.callback.NetworkCallback
import net.jalvinex.network2.callback.NetworkConsumer
import net.jalvinex.network2.coroutines.NetworkScope
import net.jalvinex.network2.model.NetworkIOException
import net.jalvinex.network2.model.NetworkResult

/**
 * 网络调用封装
 */
class NetworkCall<T>(
    private val request: suspend () -> NetworkResult<T>
) {
    
    /**
     * 作为Flow返回
     */
    fun asFlow(): Flow<NetworkResult<T>> = flow {
        // Each collection runs the request again, because execute is called inside the flow
        // builder rather than once up front.
        emit(execute())
    }.flowOn(Dispatchers.IO)
    
    /**
     * 异步执行带回调
     */
    @JvmOverloads
    fun enqueue(
        callback: NetworkCallback<T>,
        scope: CoroutineScope = NetworkScope.get()
    ) {
        // The launched Job is not returned, so it can only be cancelled through the scope; the
        // callback runs on the scope's dispatcher, since withContext in execute returns there
        // afterwards.
        scope.launch {
            when (val result = execute()) {
                is NetworkResult.Success -> callback.onSuccess(result.data)
                is NetworkResult.Error -> callback.onFail(result.code, result.message)
            }
        }
    }
    
    /**
     * 带消费者的异步执行
     */
    @JvmOverloads
    fun enqueueConsumer(
        consumer: NetworkConsumer<T>,
        scope: CoroutineScope = NetworkScope.get()
    ) {
        scope.launch {
            when (val result = execute()) {
                is NetworkResult.Success -> consumer.onSuccess(result.data)
                is NetworkResult.Error -> {
                    consumer.onFail(result.code, result.message)
                    // On failure the consumer is told twice: first with code and message, then
                    // with the throwable only when one is present, which is always true for errors
                    // built by execute.
                    result.throwable?.let { consumer.onFail(it) }
                }
            }
        }
    }
    
    /**
     * 在IO线程执行请求，异常转为错误结果
     */
    suspend fun execute(): NetworkResult<T> = withContext(Dispatchers.IO) {
        // Only Exception is caught, so Error subclasses propagate; any caught exception, a
        // coroutine cancellation included, becomes an Error result.
        try {
            request()
        } catch (e: Exception) {
            // A null exception message falls back to "Network error" for both the message and the
            // wrapped NetworkIOException.
            NetworkResult.Error(
                code = -100,
                message = e.message ?: "Network error",
                throwable = NetworkIOException(e.message ?: "Network error", e)
            )
        }
    }
    
    /**
     * 阻塞式执行
     */
    fun executeBlocking(): NetworkResult<T> = runBlocking {
        // Blocks the calling thread until the request completes; the request itself still runs on
        // IO.
        execute()
    }
    
    /**
     * 链式调用
     */
    fun onSuccess(action: (T) -> Unit): NetworkCall<T> {
        // Returns a new call that wraps this one, so the action runs on every execution of the
        // returned call, and the result passes through unchanged, errors included.
        return NetworkCall {
            val result = execute()
            if (result is NetworkResult.Success) {
                // If the action throws, the outer call's execute catches it and returns an Error
                // with code -100 in place of this success.
                action(result.data)
            }
            result
        }
    }
}
