/*
 * Wraps a server reply whose status and code arrive as strings; derived getters turn code into an
 * Int and status into a success flag.
 */
package net.jalvinex.network2.model

import java.io.Serializable

/**
 * 响应体封装类
 */
open class ApiResponse<T>(
    open val uniqueId: String? = null,
    // 响应状态
    open var status: String = "ok",
    // 业务码，解析后封装为resultCode
    open var code: String = "-1",
    // 响应信息
    open var message: String? = null,
    // 结果封装
    open var result: T? = null,
    // 重试返回的剩余次数
    open var retriesLeft: String? = null
) : Serializable {
    /**
     * A non-numeric code such as "abc" falls back to -1.
     */
    val resultCode: Int
        get() = code.toIntOrNull() ?: -1

    val isSuccess: Boolean
        get() {
            // Only a status equal to "ok", in any letter case, counts as success; an empty status
            // gives false.
            return if (status.isNotEmpty()) {
                status.equals("ok", ignoreCase = true)
            } else {
                false
            }
        }

    companion object {
        fun error(message: String, code: Int = -1): ApiResponse<Any> {
            return ApiResponse(
                status = "error",
                code = code.toString(),
                message = message
            )
        }
    }
}
