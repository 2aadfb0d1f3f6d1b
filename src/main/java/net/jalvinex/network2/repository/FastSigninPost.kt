/*
 * Sends the request body by POST to the given URL and returns the SigninBean reply wrapped in a
 * NetworkResult.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.SigninBean

import okhttp3.RequestBody

import unnamed.convert

internal suspend fun BaseNetworkRepository.fastSigninPost(
    url: String,
    body: RequestBody
): NetworkResult<SigninBean> {
    // The type comes from SigninBean and is passed to postApi on the next step.
    val type = client.apiResponseType(SigninBean::class.java)
    val response = client.postApi(url, body, type)
    return response.convert()
}
