/*
 * Posts the given request body to a URL and yields the converted reply as a NetworkResult of
 * RtcInit.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.RtcInit
import okhttp3.RequestBody
import unnamed.ApiResponseConverter

suspend fun BaseNetworkRepository.postRtcInit(
    url: String,
    body: RequestBody
): NetworkResult<RtcInit> =
    client.apiResponseType(RtcInit::class.java).let { type ->
        val response = client.postApi(url, body, type)
        ApiResponseConverter.convert(response)
    }
