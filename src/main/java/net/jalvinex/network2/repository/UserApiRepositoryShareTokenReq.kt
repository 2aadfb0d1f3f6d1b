/*
 * Posts body to url and turns the response into a NetworkResult of ShareTokenBean, with each step
 * using the previous one's result.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.ShareTokenBean

import okhttp3.RequestBody

import unnamed.ApiResponseConverter

suspend fun BaseNetworkRepository.postShareTokenReq(
    url: String,
    body: RequestBody
): NetworkResult<ShareTokenBean> {
    // The type is derived from ShareTokenBean, the same class as the generic argument on the next
    // call.
    val type = client.apiResponseType(ShareTokenBean::class.java)
    val response = client.postApi<ShareTokenBean>(url, body, type)
    return ApiResponseConverter.convert(response)
}
