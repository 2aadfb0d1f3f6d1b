/*
 * Posts body to url through the repository client. Converts the reply into a NetworkResult of
 * ShareResultBean.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.ShareResultBean

import okhttp3.RequestBody

import unnamed.ApiResponseConverter

suspend fun BaseNetworkRepository.bindInviteCamera(
    url: String,
    body: RequestBody
): NetworkResult<ShareResultBean> {
    val networkClient = client
    // The response type is made from ShareResultBean before the post, because postApi takes it as
    // an argument.
    val type = networkClient.apiResponseType(ShareResultBean::class.java)
    val response = networkClient.postApi<ShareResultBean>(url, body, type)
    return ApiResponseConverter.toNetworkResult(response)
}
