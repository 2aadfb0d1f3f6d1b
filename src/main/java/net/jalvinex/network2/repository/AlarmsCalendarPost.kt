/*
 * Sends the given body by POST to the URL through the repository's client and returns the reply as
 * a NetworkResult.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.AlarmCalendarBean

import okhttp3.RequestBody

import unnamed.toNetworkResult

suspend fun BaseNetworkRepository.getAlarmsCalendar(url: String, body: RequestBody): NetworkResult<AlarmCalendarBean> {
    // The response type built from AlarmCalendarBean is handed to postApi for this reply.
    val type = client.apiResponseType(AlarmCalendarBean::class.java)
    return client.postApi(url, body, type).toNetworkResult()
}
