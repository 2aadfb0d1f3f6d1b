/*
 * Posts body to url and returns the reply as a NetworkResult of ChallengeBean. It follows the same
 * order as the other calls here: build the type, post, convert.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.ChallengeBean

import okhttp3.RequestBody

import unnamed.ApiResponseConverter

suspend fun BaseNetworkRepository.challenge(
    url: String,
    body: RequestBody
): NetworkResult<ChallengeBean> {
    val networkClient = client
    val type = networkClient.apiResponseType(ChallengeBean::class.java)
    val response = networkClient.postApi<ChallengeBean>(url, body, type)
    // The returned value comes straight from the converter, with no further checks or changes in
    // this function.
    return ApiResponseConverter.toNetworkResult(response)
}
