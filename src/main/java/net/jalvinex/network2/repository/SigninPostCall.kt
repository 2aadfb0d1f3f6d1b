/*
 * Sends a sign-in request body by POST to the given URL through the repository's client, reads the
 * reply as SigninBean and converts it to a NetworkResult.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.ApiResponse
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.SigninBean

import okhttp3.RequestBody

import unnamed.ApiResponseConverter

internal suspend fun BaseNetworkRepository.postSignin(
    url: String,
    body: RequestBody
): NetworkResult<SigninBean> {
    val client = this.client
    val apiResponseType = client.apiResponseType(SigninBean::class.java)
    val apiResponse = client.postApi(url, body, apiResponseType)
    return ApiResponseConverter.toNetworkResult(apiResponse)
}
