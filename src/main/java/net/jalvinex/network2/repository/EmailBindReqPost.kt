/*
 * Sends the request body by POST to the given URL and wraps the SigninBean reply in a
 * NetworkResult.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.SigninBean

import okhttp3.RequestBody

import unnamed.convert

internal suspend fun BaseNetworkRepository.emailBindReqPost(
    url: String,
    body: RequestBody
): NetworkResult<SigninBean> {
    val type = client.apiResponseType(SigninBean::class.java)
    // The URL and body go to postApi unchanged, together with the type built just above.
    val response = client.postApi(url, body, type)
    return response.convert()
}
