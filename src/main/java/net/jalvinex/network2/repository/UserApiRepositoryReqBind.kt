/*
 * Sends a POST with the given body to url and returns the converted reply as a NetworkResult of
 * PreBindBean.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.PreBindBean

import okhttp3.RequestBody

import unnamed.ApiResponseConverter

suspend fun BaseNetworkRepository.postReqBind(
    url: String,
    body: RequestBody
): NetworkResult<PreBindBean> {
    val type = client.apiResponseType(PreBindBean::class.java)
    val response = client.postApi<PreBindBean>(url, body, type)
    // Conversion is the last step and is applied to whatever postApi returned.
    return ApiResponseConverter.convert(response)
}
