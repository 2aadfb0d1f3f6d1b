/*
 * Sends the body by POST to the URL through the repository's client and returns the reply as a
 * NetworkResult.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.UpdateBean

import okhttp3.RequestBody

import unnamed.toNetworkResult

suspend fun BaseNetworkRepository.postCloudStorPlan(url: String, body: RequestBody): NetworkResult<UpdateBean> {
    val type = client.apiResponseType(UpdateBean::class.java)
    // The result is typed by the UpdateBean response type built above.
    return client.postApi(url, body, type).toNetworkResult()
}
