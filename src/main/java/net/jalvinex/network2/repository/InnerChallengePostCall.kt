/*
 * Posts body to url and converts the client's reply, typed as ChallengeBean, into a NetworkResult
 * for the caller.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.ChallengeBean

import okhttp3.RequestBody

import unnamed.ApiResponseConverter

/**
 * post 获取 challenge
 */
suspend fun BaseNetworkRepository.innerChallengePostCall(url:String,body:RequestBody): NetworkResult<ChallengeBean> {
    // Kept in a local so both the request and its response type use one client instance.
    val networkClient = client
    return ApiResponseConverter.toNetworkResult(networkClient.postApi(url, body, networkClient.apiResponseType(ChallengeBean::class.java)))
}
