/*
 * Posts a request body to a caller-chosen URL and returns the reply as a NetworkResult wrapping
 * UpdateBean.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.UpdateBean
import okhttp3.RequestBody
import unnamed.ApiResponseConverter

suspend fun BaseNetworkRepository.postUpgradeConfirm(
    url: String,
    body: RequestBody
): NetworkResult<UpdateBean> =
    client.apiResponseType(UpdateBean::class.java).let { type ->
        val response = client.postApi(url, body, type)
        ApiResponseConverter.convert(response)
    }
