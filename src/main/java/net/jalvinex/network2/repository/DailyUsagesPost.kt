/*
 * Sends the body by POST to the URL through the repository's client and returns the reply as a
 * NetworkResult.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.BatteryDailyUsages

import okhttp3.RequestBody

import unnamed.toNetworkResult

suspend fun BaseNetworkRepository.getDailyUsages(url: String, body: RequestBody): NetworkResult<BatteryDailyUsages> {
    // The response type is built from BatteryDailyUsages before postApi is called with it.
    val type = client.apiResponseType(BatteryDailyUsages::class.java)
    return client.postApi(url, body, type).toNetworkResult()
}
