/*
 * Sends a POST with the given body to url. Wraps the reply as a NetworkResult of ShareDeviceBean
 * through ApiResponseConverter.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.device.ShareDeviceBean

import okhttp3.RequestBody

import unnamed.ApiResponseConverter

suspend fun BaseNetworkRepository.addShareEntry(
    url: String,
    body: RequestBody
): NetworkResult<ShareDeviceBean> {
    val networkClient = client
    // ShareDeviceBean here must match the generic type on the next line. Otherwise the response
    // type and the declared result disagree.
    val type = networkClient.apiResponseType(ShareDeviceBean::class.java)
    val response = networkClient.postApi<ShareDeviceBean>(url, body, type)
    return ApiResponseConverter.toNetworkResult(response)
}
