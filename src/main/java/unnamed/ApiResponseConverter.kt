package unnamed

import net.jalvinex.network2.model.ApiResponse
import net.jalvinex.network2.model.NetworkResult

/**
 * Maps a parsed [ApiResponse] onto a [NetworkResult]. Status "ok" gives Success with the result
 * (which may be null); any other status is a business error with the server's code, message and
 * retriesLeft and no throwable, so callers can tell it from a transport failure.
 */
object ApiResponseConverter {

    @JvmStatic
    fun <T> convert(response: ApiResponse<T>): NetworkResult<T> {
        if (response.isSuccess) {
            @Suppress("UNCHECKED_CAST")
            return NetworkResult.Success(response.result as T)
        }
        return NetworkResult.Error(response.resultCode, response.message ?: "", retriesLeft = response.retriesLeft)
    }

    @JvmStatic
    fun <T> toNetworkResult(response: ApiResponse<T>): NetworkResult<T> = convert(response)

    @JvmStatic
    fun <T> toResult(response: ApiResponse<T>): NetworkResult<T> = convert(response)

    /** Success carries the result as is, whatever its shape, for calls whose payload is unused. */
    @JvmStatic
    fun toVoidResult(response: ApiResponse<Any>): NetworkResult<Any> = convert(response)

    /** Success carries the whole response, not just its result. */
    @JvmStatic
    fun <T> toResponse(response: ApiResponse<T>): NetworkResult<ApiResponse<T>> =
        if (response.isSuccess) NetworkResult.Success(response)
        else NetworkResult.Error(response.resultCode, response.message ?: "", retriesLeft = response.retriesLeft)
}

fun <T> ApiResponse<T>.toNetworkResult(): NetworkResult<T> = ApiResponseConverter.convert(this)

fun <T> ApiResponse<T>.convert(): NetworkResult<T> = ApiResponseConverter.convert(this)
