/*
 * Wraps four support-tip endpoints as deferred network calls. Each fetch method resolves its path
 * and builds the request body as soon as it is called, but the POST is only made when the returned
 * NetworkCall runs. The Flow and callback variants are thin adapters over fetchTips(). The
 * string-argument overloads only build the request objects and delegate.
 */
package net.jalvinex.network2.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

import net.jalvinex.network2.call.NetworkCall
import net.jalvinex.network2.callback.NetworkCallback
import net.jalvinex.network2.coroutines.NetworkScope
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.UserSupportBean
import net.jalvinex.network2.model.request.FinishNotifyTipRequest
import net.jalvinex.network2.model.request.RemindNotifyTipRequest
import net.jalvinex.network2.provider.RequestBodyBuilder

import org.json.JSONObject

import unnamed.ApiResponseConverter
import unnamed.UrlResolver

class SupportApiRepository : BaseNetworkRepository() {

    fun fetchNotifyTips(): NetworkCall<UserSupportBean?> {
        val url = UrlResolver.resolve("/fetch-notify-tips")
        // The body is built once from an empty JSON object, so every run of the returned call
        // reuses this same builder.
        val builder = RequestBodyBuilder.buildRequestBody(JSONObject(), null, null, null)
        // client is read inside the block, so the client is looked up each time the block
        // runs, not when the call object is built.
        return NetworkCall {
            val client = this.client
            // postApi gets a response type built from UserSupportBean, and its result goes through
            // ApiResponseConverter to yield the nullable bean.
            ApiResponseConverter.convert(
                client.postApi(url, builder, client.apiResponseType(UserSupportBean::class.java))
            )
        }
    }

    /**
     * Matches fetchNotifyTips except for the path.
     */
    fun fetchTips(): NetworkCall<UserSupportBean?> {
        val url = UrlResolver.resolve("/fetch-tips")
        val builder = RequestBodyBuilder.buildRequestBody(JSONObject(), null, null, null)
        return NetworkCall {
            val client = this.client
            ApiResponseConverter.convert(
                client.postApi(url, builder, client.apiResponseType(UserSupportBean::class.java))
            )
        }
    }

    fun fetchTipsFlow(): Flow<NetworkResult<UserSupportBean?>> = fetchTips().asFlow()

    /**
     * The request object is serialized by the inherited toDataJson and sent through postVoidCall
     * on the resolved path.
     */
    fun finishNotifyTip(request: FinishNotifyTipRequest): NetworkCall<Any> =
        postVoidCall(UrlResolver.resolve("/finish-notify-tip"), toDataJson(request))

    fun remindNotifyTip(request: RemindNotifyTipRequest): NetworkCall<Any> =
        postVoidCall(UrlResolver.resolve("/remind-notify-tip"), toDataJson(request))

    fun finishNotifyTip(tipId: String, status: Int): NetworkCall<Any> =
        finishNotifyTip(FinishNotifyTipRequest(tipId, status))

    fun remindNotifyTip(tipId: String): NetworkCall<Any> =
        remindNotifyTip(RemindNotifyTipRequest(tipId))

    @JvmOverloads
    fun fetchTips(callback: NetworkCallback<UserSupportBean?>, scope: CoroutineScope = NetworkScope.get()) {
        fetchTips().enqueue(callback, scope)
    }
}
