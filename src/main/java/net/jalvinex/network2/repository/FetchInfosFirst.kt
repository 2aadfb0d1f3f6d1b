/*
 * Sends the body by POST to the URL through the repository's client and returns the reply as a
 * NetworkResult.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.DevicesInfosBean

import okhttp3.RequestBody

import unnamed.toNetworkResult

suspend fun BaseNetworkRepository.fetchInfosFirst(url: String, body: RequestBody): NetworkResult<DevicesInfosBean> {
    // This builds the same DevicesInfosBean response type that fetchInfosSecond uses.
    val type = client.apiResponseType(DevicesInfosBean::class.java)
    return client.postApi(url, body, type).toNetworkResult()
}
