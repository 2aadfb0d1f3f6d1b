/*
 * Posts a share-token submission body to the given URL through the repository's client and turns
 * the typed ApiResponse into a NetworkResult of ShareSubmitBean.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.ApiResponse
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.ShareSubmitBean

import okhttp3.RequestBody

import unnamed.ApiResponseConverter

internal suspend fun BaseNetworkRepository.postShareTokenSubmit(
    url: String,
    body: RequestBody
): NetworkResult<ShareSubmitBean> {
    val client = this.client
    // The response type is built from ShareSubmitBean and handed to postApi.
    val apiResponseType = client.apiResponseType(ShareSubmitBean::class.java)
    val apiResponse = client.postApi(url, body, apiResponseType)
    // Callers only ever get the converter's NetworkResult, never the raw ApiResponse.
    return ApiResponseConverter.toNetworkResult(apiResponse)
}
