/*
 * Posts the given body to url, then hands the raw response to ApiResponseConverter to get a
 * NetworkResult of ShareDeviceBean.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.device.ShareDeviceBean

import okhttp3.RequestBody

import unnamed.ApiResponseConverter

suspend fun BaseNetworkRepository.postSetShareEntry(
    url: String,
    body: RequestBody
): NetworkResult<ShareDeviceBean> {
    // The type and the generic argument below both name ShareDeviceBean.
    val type = client.apiResponseType(ShareDeviceBean::class.java)
    val response = client.postApi<ShareDeviceBean>(url, body, type)
    return ApiResponseConverter.convert(response)
}
