/*
 * Posts a body to the given URL and returns the reply converted to a NetworkResult of RtcPrepare.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.RtcPrepare
import okhttp3.RequestBody
import unnamed.ApiResponseConverter

suspend fun BaseNetworkRepository.postRtcPrepareResult(
    url: String,
    body: RequestBody
): NetworkResult<RtcPrepare> =
    client.apiResponseType(RtcPrepare::class.java).let { type ->
        val response = client.postApi(url, body, type)
        // ApiResponseConverter turns the raw postApi response into the result.
        ApiResponseConverter.convert(response)
    }
