/*
 * Posts the body to the given URL through the repository's client and returns the EiotAccount
 * reply wrapped in a NetworkResult.
 */
package net.jalvinex.network2.repository

import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.EiotAccount

import okhttp3.RequestBody

import unnamed.convert

internal suspend fun BaseNetworkRepository.eiotAccountSetPost(
    url: String,
    body: RequestBody
): NetworkResult<EiotAccount> {
    val type = client.apiResponseType(EiotAccount::class.java)
    val response = client.postApi(url, body, type)
    // convert turns the raw client response into the NetworkResult this function returns.
    return response.convert()
}
