/*
 * Sends the body by POST to the URL through the repository's client and returns the reply as a
 * NetworkResult.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.DevicesInfosBean

import okhttp3.RequestBody

import unnamed.toNetworkResult

suspend fun BaseNetworkRepository.fetchInfosSecond(url: String, body: RequestBody): NetworkResult<DevicesInfosBean> {
    // The steps match fetchInfosFirst, and only the function name differs.
    val type = client.apiResponseType(DevicesInfosBean::class.java)
    return client.postApi(url, body, type).toNetworkResult()
}
