/*
 * Posts a body to the supplied URL and returns the server reply converted into a NetworkResult of
 * RtcConfig.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.RtcConfig
import okhttp3.RequestBody
import unnamed.ApiResponseConverter

/**
 * Declared suspend, so it needs a coroutine caller.
 */
suspend fun BaseNetworkRepository.postRtcConfig(
    url: String,
    body: RequestBody
): NetworkResult<RtcConfig> =
    client.apiResponseType(RtcConfig::class.java).let { type ->
        val response = client.postApi(url, body, type)
        ApiResponseConverter.convert(response)
    }
