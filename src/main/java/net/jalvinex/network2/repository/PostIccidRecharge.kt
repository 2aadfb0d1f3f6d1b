/*
 * Sends the given body by POST to the given URL and converts the reply into a NetworkResult
 * carrying IccidRechargeBean.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.IccidRechargeBean
import okhttp3.RequestBody
import unnamed.ApiResponseConverter

suspend fun BaseNetworkRepository.postIccidRecharge(
    url: String,
    body: RequestBody
): NetworkResult<IccidRechargeBean> =
    client.apiResponseType(IccidRechargeBean::class.java).let { type ->
        val response = client.postApi(url, body, type)
        ApiResponseConverter.convert(response)
    }
