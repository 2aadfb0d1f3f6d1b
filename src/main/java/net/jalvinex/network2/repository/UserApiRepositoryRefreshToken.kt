/*
 * Posts the body to the given URL and returns the reply converted to a NetworkResult of
 * SigninBean.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.SigninBean

import okhttp3.RequestBody

import unnamed.ApiResponseConverter

suspend fun BaseNetworkRepository.postRefreshToken(
    url: String,
    body: RequestBody
): NetworkResult<SigninBean> {
    // The type comes from SigninBean, and the generic argument on the next call names the same
    // bean.
    val type = client.apiResponseType(SigninBean::class.java)
    val response = client.postApi<SigninBean>(url, body, type)
    return ApiResponseConverter.convert(response)
}
