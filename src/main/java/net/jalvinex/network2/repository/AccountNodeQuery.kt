/*
 * Posts a request body to a URL given by the caller. Returns the reply as a NetworkResult of
 * AccountNodeBean, made through the repository's client.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.AccountNodeBean

import okhttp3.RequestBody

import unnamed.ApiResponseConverter

suspend fun BaseNetworkRepository.accountNodeQuery(
    url: String,
    body: RequestBody
): NetworkResult<AccountNodeBean> {
    // The type is built from AccountNodeBean and passed to postApi. postApi's generic argument and
    // this type must name the same class.
    val networkClient = client
    val type = networkClient.apiResponseType(AccountNodeBean::class.java)
    val response = networkClient.postApi<AccountNodeBean>(url, body, type)
    return ApiResponseConverter.toNetworkResult(response)
}
