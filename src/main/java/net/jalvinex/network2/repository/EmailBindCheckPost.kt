/*
 * Posts the body to the given URL and returns the reply typed as CheckEmailBean inside a
 * NetworkResult.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.CheckEmailBean

import okhttp3.RequestBody

import unnamed.convert

internal suspend fun BaseNetworkRepository.emailBindCheckPost(
    url: String,
    body: RequestBody
): NetworkResult<CheckEmailBean> {
    // The response type is derived from CheckEmailBean, matching this function's declared return
    // type.
    val type = client.apiResponseType(CheckEmailBean::class.java)
    val response = client.postApi(url, body, type)
    return response.convert()
}
