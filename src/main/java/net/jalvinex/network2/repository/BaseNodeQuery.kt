/*
 * Runs the same client steps as accountNodeQuery and returns the same AccountNodeBean result type.
 * Callers can treat both replies alike.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.AccountNodeBean

import okhttp3.RequestBody

import unnamed.ApiResponseConverter

suspend fun BaseNetworkRepository.baseNodeQuery(
    url: String,
    body: RequestBody
): NetworkResult<AccountNodeBean> {
    // client is read once into a local, so the type lookup and the post below use the same
    // instance.
    val networkClient = client
    val type = networkClient.apiResponseType(AccountNodeBean::class.java)
    val response = networkClient.postApi<AccountNodeBean>(url, body, type)
    return ApiResponseConverter.toNetworkResult(response)
}
