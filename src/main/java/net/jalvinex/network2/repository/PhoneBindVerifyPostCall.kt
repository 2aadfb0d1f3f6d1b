/*
 * Posts body to url and returns the reply, typed as SigninBean, converted into a NetworkResult by
 * ApiResponseConverter.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.SigninBean

import okhttp3.RequestBody

import unnamed.ApiResponseConverter

/**
 * post 手机号绑定校验
 */
suspend fun BaseNetworkRepository.phoneBindVerifyPostCall(url:String,body:RequestBody): NetworkResult<SigninBean> {
    val networkClient = client
    // Both the request and its SigninBean response type come from the one client read above.
    return ApiResponseConverter.toNetworkResult(networkClient.postApi(url, body, networkClient.apiResponseType(SigninBean::class.java)))
}
