/*
 * Sends body to url through postApi, expecting ChallengeBean, and returns the reply converted by
 * ApiResponseConverter.toNetworkResult.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.ChallengeBean

import okhttp3.RequestBody

import unnamed.ApiResponseConverter

/**
 * post 获取 challenge
 */
suspend fun BaseNetworkRepository.postChallengePostCall(url:String,body:RequestBody): NetworkResult<ChallengeBean> {
    // Kept in a local so the request and its response type are built from one client instance.
    val networkClient = client
    return ApiResponseConverter.toNetworkResult(networkClient.postApi(url, body, networkClient.apiResponseType(ChallengeBean::class.java)))
}
