/*
 * Posts the body to url and returns a NetworkResult of PreBindBean, the same result bean that
 * postReqBind uses.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.PreBindBean

import okhttp3.RequestBody

import unnamed.ApiResponseConverter

suspend fun BaseNetworkRepository.postReqSubBind(
    url: String,
    body: RequestBody
): NetworkResult<PreBindBean> {
    // The type is built from PreBindBean to match the generic argument on the next call.
    val type = client.apiResponseType(PreBindBean::class.java)
    val response = client.postApi<PreBindBean>(url, body, type)
    return ApiResponseConverter.convert(response)
}
