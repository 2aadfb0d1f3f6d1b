/*
 * Posts a request body to a caller-supplied URL and returns the reply as a NetworkResult of
 * IccidFlowLimit.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.IccidFlowLimit
import okhttp3.RequestBody
import unnamed.ApiResponseConverter

suspend fun BaseNetworkRepository.postIccidFlowLimit(
    url: String,
    body: RequestBody
): NetworkResult<IccidFlowLimit> =
    client.apiResponseType(IccidFlowLimit::class.java).let { type ->
        val response = client.postApi(url, body, type)
        // The converter's output is the function's return value.
        ApiResponseConverter.convert(response)
    }
