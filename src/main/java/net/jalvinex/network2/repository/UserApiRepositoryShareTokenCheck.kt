/*
 * Posts body to url and returns a NetworkResult of ShareSubmitBean that ApiResponseConverter
 * builds from the raw response.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.ShareSubmitBean

import okhttp3.RequestBody

import unnamed.ApiResponseConverter

suspend fun BaseNetworkRepository.postShareTokenCheck(
    url: String,
    body: RequestBody
): NetworkResult<ShareSubmitBean> {
    // The type is built first because postApi takes it as its third argument.
    val type = client.apiResponseType(ShareSubmitBean::class.java)
    val response = client.postApi<ShareSubmitBean>(url, body, type)
    return ApiResponseConverter.convert(response)
}
