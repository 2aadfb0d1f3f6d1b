/*
 * Posts the request body to the given URL and returns the reply as a NetworkResult of
 * BindStatusBean.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.BindStatusBean

import okhttp3.RequestBody

import unnamed.convert

suspend fun BaseNetworkRepository.checkBindPost(
    url: String,
    body: RequestBody
): NetworkResult<BindStatusBean> {
    // The type is built before the call because postApi takes it as its third argument.
    val type = client.apiResponseType(BindStatusBean::class.java)
    val response = client.postApi(url, body, type)
    return response.convert()
}
