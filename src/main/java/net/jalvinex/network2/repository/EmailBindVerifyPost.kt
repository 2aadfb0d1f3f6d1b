/*
 * Posts the body to the given URL through the repository's client and returns the SigninBean reply
 * as a NetworkResult.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.SigninBean

import okhttp3.RequestBody

import unnamed.convert

internal suspend fun BaseNetworkRepository.emailBindVerifyPost(
    url: String,
    body: RequestBody
): NetworkResult<SigninBean> {
    val type = client.apiResponseType(SigninBean::class.java)
    val response = client.postApi(url, body, type)
    // The raw response is converted to a NetworkResult before it leaves this function.
    return response.convert()
}
