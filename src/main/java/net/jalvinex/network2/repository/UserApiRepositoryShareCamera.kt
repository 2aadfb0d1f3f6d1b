/*
 * Sends the body by POST to url and converts the reply into a NetworkResult of ShareBean.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.ShareBean

import okhttp3.RequestBody

import unnamed.ApiResponseConverter

suspend fun BaseNetworkRepository.postShareCamera(
    url: String,
    body: RequestBody
): NetworkResult<ShareBean> {
    val type = client.apiResponseType(ShareBean::class.java)
    // The type from the line above goes into this call and matches its generic argument,
    // ShareBean.
    val response = client.postApi<ShareBean>(url, body, type)
    return ApiResponseConverter.convert(response)
}
