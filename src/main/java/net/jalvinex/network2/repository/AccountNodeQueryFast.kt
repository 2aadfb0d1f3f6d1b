/*
 * Runs the same three steps as accountNodeQuery and returns the same AccountNodeBean result. The
 * only difference here is the URL and body the caller supplies.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.AccountNodeBean

import okhttp3.RequestBody

import unnamed.ApiResponseConverter

suspend fun BaseNetworkRepository.accountNodeQueryFast(
    url: String,
    body: RequestBody
): NetworkResult<AccountNodeBean> {
    val networkClient = client
    val type = networkClient.apiResponseType(AccountNodeBean::class.java)
    // The raw response from postApi goes unchanged to ApiResponseConverter, which produces the
    // result this function returns.
    val response = networkClient.postApi<AccountNodeBean>(url, body, type)
    return ApiResponseConverter.toNetworkResult(response)
}
