/*
 * Sends body to url with the client's postApi, expecting SigninBean, and converts the reply into a
 * NetworkResult.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.SigninBean

import okhttp3.RequestBody

import unnamed.ApiResponseConverter

/**
 * post 手机号绑定之手机号绑定
 */
suspend fun BaseNetworkRepository.phoneBindReqPostCall(url:String,body:RequestBody): NetworkResult<SigninBean> {
    // Read once so that postApi and apiResponseType below are called on the same client.
    val networkClient = client
    return ApiResponseConverter.toNetworkResult(networkClient.postApi(url, body, networkClient.apiResponseType(SigninBean::class.java)))
}
