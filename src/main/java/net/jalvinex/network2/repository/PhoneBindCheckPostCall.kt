/*
 * Posts body to url and returns the client's reply, parsed as CheckEmailBean, wrapped in a
 * NetworkResult by ApiResponseConverter.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.CheckEmailBean

import okhttp3.RequestBody

import unnamed.ApiResponseConverter

/**
 * post 手机号绑定之检测是否已绑定
 */
suspend fun BaseNetworkRepository.phoneBindCheckPostCall(url:String,body:RequestBody): NetworkResult<CheckEmailBean> {
    val networkClient = client
    // The response type is built by the same client whose postApi sends the request, then
    // converted for return.
    return ApiResponseConverter.toNetworkResult(networkClient.postApi(url, body, networkClient.apiResponseType(CheckEmailBean::class.java)))
}
