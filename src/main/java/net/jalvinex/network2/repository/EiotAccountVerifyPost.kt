/*
 * Sends the body by POST to the given URL and returns the reply typed as SigninBean inside a
 * NetworkResult.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.SigninBean

import okhttp3.RequestBody

import unnamed.convert

internal suspend fun BaseNetworkRepository.eiotAccountVerifyPost(
    url: String,
    body: RequestBody
): NetworkResult<SigninBean> {
    // SigninBean is the class handed to apiResponseType, so the response type follows it.
    val type = client.apiResponseType(SigninBean::class.java)
    val response = client.postApi(url, body, type)
    return response.convert()
}
