package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.SigninBean

import okhttp3.RequestBody

import unnamed.ApiResponseMapper

/**
 * post 手机号绑定校验
 */
suspend fun BaseNetworkRepository.phoneBindVerifyPostCall(url:String,body:RequestBody): NetworkResult<SigninBean> {
    // The verify step shares SigninBean as its result type with phoneBindReqPostCall.
    val networkClient = client
    return ApiResponseMapper.toNetworkResult(networkClient.postApi(url, body, networkClient.apiResponseType(SigninBean::class.java)))
}
