/*
 * Posts the supplied body to the supplied URL and returns the converted reply as a NetworkResult
 * of UploadNotifyBean.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.UploadNotifyBean
import okhttp3.RequestBody
import unnamed.ApiResponseConverter

/**
 * Must be called from a coroutine or another suspend function.
 */
suspend fun BaseNetworkRepository.postUploadNotify(
    url: String,
    body: RequestBody
): NetworkResult<UploadNotifyBean> =
    client.apiResponseType(UploadNotifyBean::class.java).let { type ->
        val response = client.postApi(url, body, type)
        ApiResponseConverter.convert(response)
    }
