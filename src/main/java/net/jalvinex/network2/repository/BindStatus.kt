/*
 * Posts body to url and turns the reply into a NetworkResult of BindStatusBean. This function adds
 * no checks of its own between the client and the converter.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.BindStatusBean

import okhttp3.RequestBody

import unnamed.ApiResponseConverter

suspend fun BaseNetworkRepository.bindStatus(
    url: String,
    body: RequestBody
): NetworkResult<BindStatusBean> {
    val networkClient = client
    val type = networkClient.apiResponseType(BindStatusBean::class.java)
    // url and body pass through unchanged, so the caller must build the RequestBody.
    val response = networkClient.postApi<BindStatusBean>(url, body, type)
    return ApiResponseConverter.toNetworkResult(response)
}
