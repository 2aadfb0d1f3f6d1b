/*
 * Builds POST calls against a local storage service for group calendars, group lists and group or
 * list removal. Methods that take localStorUrl append a fixed "/v1/..." path to it through
 * ApiEndpoints, while the "At" variants post to the url exactly as passed. Each fetch method
 * builds the request body as soon as it is called, but reads client and posts only inside the
 * block handed to NetworkCall. Removals go through postVoidCall from BaseNetworkRepository. The
 * remaining overloads either build a request from raw fields or expose getGroupListEx as a Flow or
 * as a callback.
 */
package net.jalvinex.network2.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

import net.jalvinex.network2.call.NetworkCall
import net.jalvinex.network2.callback.NetworkCallback
import net.jalvinex.network2.coroutines.NetworkScope
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.AlarmCalendarBean
import net.jalvinex.network2.model.bean.GroupListBean
import net.jalvinex.network2.model.request.LocalStorageCalendarRequest
import net.jalvinex.network2.model.request.LocalStorageGroupQueryRequest
import net.jalvinex.network2.model.request.RemoveGroupsRequest
import net.jalvinex.network2.model.request.RemoveListRequest
import net.jalvinex.network2.model.request.StorageGroupQueryRequest
import net.jalvinex.network2.provider.RequestBodyBuilder

import unnamed.ApiEndpoints
import unnamed.ApiResponseConverter

class LocalStorageApiRepository : BaseNetworkRepository() {

    fun getGroupCalendar(
        localStorUrl: String,
        request: LocalStorageCalendarRequest
    ): NetworkCall<AlarmCalendarBean> {
        // For example, a localStorUrl base joined with "/v1/group-calendar" gives the endpoint for
        // this call, and the exact joining rule belongs to joinUrl.
        val url = ApiEndpoints.instance.joinUrl(localStorUrl, "/v1/group-calendar")
        // The body is built here, before the NetworkCall exists, so a later change to request does
        // not reach a call that was already created; both trailing arguments are always null in
        // this class.
        val body = RequestBodyBuilder.buildRequestBody(
            toDataJson(request),
            request.deviceId,
            null,
            null
        )
        return NetworkCall {
            // client is read inside the block, so the post uses whatever client the base class
            // holds when the block runs, not when getGroupCalendar was called.
            val networkClient = client
            // The response type is derived from AlarmCalendarBean so postApi can parse the reply
            // before the converter unwraps it.
            val type = networkClient.apiResponseType(AlarmCalendarBean::class.java)
            // The converter's result becomes the value the NetworkCall produces.
            ApiResponseConverter.convert(networkClient.postApi(url, body, type))
        }
    }

    /**
     * Same as getGroupCalendar, except no path is appended: the caller supplies the full endpoint.
     */
    fun getGroupCalendarAt(
        url: String,
        request: LocalStorageCalendarRequest
    ): NetworkCall<AlarmCalendarBean> {
        val body = RequestBodyBuilder.buildRequestBody(
            toDataJson(request),
            request.deviceId,
            null,
            null
        )
        return NetworkCall {
            val networkClient = client
            val type = networkClient.apiResponseType(AlarmCalendarBean::class.java)
            ApiResponseConverter.convert(networkClient.postApi(url, body, type))
        }
    }

    /**
     * Takes a StorageGroupQueryRequest instead and posts to the "-ex" path, yet parses the reply
     * as the same AlarmCalendarBean.
     */
    fun getGroupCalendarEx(
        localStorUrl: String,
        request: StorageGroupQueryRequest
    ): NetworkCall<AlarmCalendarBean> {
        val url = ApiEndpoints.instance.joinUrl(localStorUrl, "/v1/group-calendar-ex")
        val body = RequestBodyBuilder.buildRequestBody(
            toDataJson(request),
            request.deviceId,
            null,
            null
        )
        return NetworkCall {
            val networkClient = client
            val type = networkClient.apiResponseType(AlarmCalendarBean::class.java)
            ApiResponseConverter.convert(networkClient.postApi(url, body, type))
        }
    }

    /**
     * Mirrors getGroupCalendar but targets "/v1/group-list" and parses the reply into
     * GroupListBean.
     */
    fun getGroupList(
        localStorUrl: String,
        request: LocalStorageGroupQueryRequest
    ): NetworkCall<GroupListBean> {
        val url = ApiEndpoints.instance.joinUrl(localStorUrl, "/v1/group-list")
        val body = RequestBodyBuilder.buildRequestBody(
            toDataJson(request),
            request.deviceId,
            null,
            null
        )
        return NetworkCall {
            val networkClient = client
            val type = networkClient.apiResponseType(GroupListBean::class.java)
            ApiResponseConverter.convert(networkClient.postApi(url, body, type))
        }
    }

    /**
     * Full-url form of getGroupList with nothing appended.
     */
    fun getGroupListAt(
        url: String,
        request: LocalStorageGroupQueryRequest
    ): NetworkCall<GroupListBean> {
        val body = RequestBodyBuilder.buildRequestBody(
            toDataJson(request),
            request.deviceId,
            null,
            null
        )
        return NetworkCall {
            val networkClient = client
            val type = networkClient.apiResponseType(GroupListBean::class.java)
            ApiResponseConverter.convert(networkClient.postApi(url, body, type))
        }
    }

    /**
     * Both the Flow and the callback overloads below build their call through this method.
     */
    fun getGroupListEx(
        localStorUrl: String,
        request: StorageGroupQueryRequest
    ): NetworkCall<GroupListBean> {
        val url = ApiEndpoints.instance.joinUrl(localStorUrl, "/v1/group-list-ex")
        val body = RequestBodyBuilder.buildRequestBody(
            toDataJson(request),
            request.deviceId,
            null,
            null
        )
        return NetworkCall {
            val networkClient = client
            val type = networkClient.apiResponseType(GroupListBean::class.java)
            ApiResponseConverter.convert(networkClient.postApi(url, body, type))
        }
    }

    fun getGroupListExFlow(
        localStorUrl: String,
        request: StorageGroupQueryRequest
    ): Flow<NetworkResult<GroupListBean>> {
        // Each call to this method creates a new NetworkCall and returns that call's Flow.
        return getGroupListEx(localStorUrl, request).asFlow()
    }

    fun removeGroups(
        localStorUrl: String,
        request: RemoveGroupsRequest
    ): NetworkCall<Any> {
        val url = ApiEndpoints.instance.joinUrl(localStorUrl, "/v1/remove-groups")
        // Removals have no typed payload, so the call is typed Any and posting is left to
        // postVoidCall.
        return postVoidCall(url, toDataJson(request), request.deviceId)
    }

    fun removeGroupsAt(
        url: String,
        request: RemoveGroupsRequest
    ): NetworkCall<Any> {
        return postVoidCall(url, toDataJson(request), request.deviceId)
    }

    fun removeList(
        localStorUrl: String,
        request: RemoveListRequest
    ): NetworkCall<Any> {
        val url = ApiEndpoints.instance.joinUrl(localStorUrl, "/v1/remove-list")
        return postVoidCall(url, toDataJson(request), request.deviceId)
    }

    fun removeListAt(
        url: String,
        request: RemoveListRequest
    ): NetworkCall<Any> {
        return postVoidCall(url, toDataJson(request), request.deviceId)
    }

    fun getGroupCalendar(
        localStorUrl: String,
        deviceId: String,
        accessKey: String
    ): NetworkCall<AlarmCalendarBean> {
        // Wraps deviceId and accessKey into a LocalStorageCalendarRequest, then delegates to the
        // request overload.
        return getGroupCalendar(localStorUrl, LocalStorageCalendarRequest(deviceId, accessKey))
    }

    fun getGroupList(
        localStorUrl: String,
        deviceId: String,
        accessKey: String,
        dayStartTsSec: Long,
        dayEndTsSec: Long
    ): NetworkCall<GroupListBean> {
        // The four values go into LocalStorageGroupQueryRequest in this order, with no checks on
        // the day range.
        return getGroupList(
            localStorUrl,
            LocalStorageGroupQueryRequest(deviceId, accessKey, dayStartTsSec, dayEndTsSec)
        )
    }

    fun getGroupListEx(
        localStorUrl: String,
        request: StorageGroupQueryRequest,
        callback: NetworkCallback<GroupListBean>
    ) {
        // Passes NetworkScope.get() explicitly, which gives the same result as leaving out scope
        // in the overload below.
        getGroupListEx(localStorUrl, request, callback, NetworkScope.get())
    }

    fun getGroupListEx(
        localStorUrl: String,
        request: StorageGroupQueryRequest,
        callback: NetworkCallback<GroupListBean>,
        scope: CoroutineScope = NetworkScope.get()
    ) {
        // Creates the call and enqueues it at once, so the result reaches callback and this method
        // itself returns nothing.
        getGroupListEx(localStorUrl, request).enqueue(callback, scope)
    }
}
