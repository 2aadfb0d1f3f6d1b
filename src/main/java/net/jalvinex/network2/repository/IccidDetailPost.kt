/*
 * Sends the body by POST to the URL through the repository's client and returns the reply as a
 * NetworkResult.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.IccidDetailBean

import okhttp3.RequestBody

import unnamed.toNetworkResult

suspend fun BaseNetworkRepository.getIccidDetail(url: String, body: RequestBody): NetworkResult<IccidDetailBean> {
    val type = client.apiResponseType(IccidDetailBean::class.java)
    // The result is typed by the IccidDetailBean response type built above.
    return client.postApi(url, body, type).toNetworkResult()
}
