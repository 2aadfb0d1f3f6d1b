/*
 * Base class for repositories that turns POST requests against the shared NetworkClient into
 * NetworkCall objects, which are then consumed either as a Flow or by enqueueing them with a
 * callback on a coroutine scope. In most overloads the request body is built with
 * RequestBodyBuilder when the call is created. The HTTP post, response-type resolution and
 * ApiResponseConverter conversion happen inside the block handed to NetworkCall. Helpers build
 * JSONObject payloads from key/value pairs, agent fields or any object serialized with the
 * client's Gson.
 */
package net.jalvinex.network2.repository

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

import net.jalvinex.network2.call.NetworkCall
import net.jalvinex.network2.callback.NetworkCallback
import net.jalvinex.network2.client.NetworkClient
import net.jalvinex.network2.coroutines.NetworkScope
import net.jalvinex.network2.model.ApiResponse
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.request.AgentInfo
import net.jalvinex.network2.provider.RequestBodyBuilder

import okhttp3.OkHttpClient
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import unnamed.ApiResponseConverter

abstract class BaseNetworkRepository {
    /**
     * Taken once per repository instance from NetworkClient.getInstance(). Every call built here
     * posts through it, and toDataJson uses its gson.
     */
    val client: NetworkClient = NetworkClient.getInstance()

    fun <T> asResultFlow(call: NetworkCall<T>): Flow<NetworkResult<T>> = call.asFlow()

    @JvmOverloads
    fun <T> executeCallback(
        call: NetworkCall<T>,
        callback: NetworkCallback<T>,
        scope: CoroutineScope = NetworkScope.get()
    ) {
        // The scope defaults to NetworkScope.get(). @JvmOverloads gives Java callers a
        // two-argument form that uses this default.
        call.enqueue(callback, scope)
    }

    // Null values are skipped; collections are stored as JSON arrays.
    fun jsonOf(vararg pairs: Pair<String, Any?>): JSONObject {
        val data = JSONObject()
        pairs.forEach { (key, value) ->
            if (value != null) {
                // For example, jsonOf("ids" to listOf(1, 2), "name" to null) yields {"ids":[1,2]}.
                // Arrays are not Collections, so they go to the plain put branch.
                if (value is Collection<*>) {
                    data.put(key, JSONArray(value))
                } else {
                    data.put(key, value)
                }
            }
        }
        return data
    }

    inline fun <reified T> listType(): Type {
        // Only the erased class of T is used, so listType<List<String>>() loses the String
        // argument of the element type.
        return TypeToken.getParameterized(List::class.java, T::class.java).type
    }

    fun <T> listType(elementClass: Class<T>): Type {
        return TypeToken.getParameterized(List::class.java, elementClass).type
    }

    fun <T> post(url: String, data: JSONObject = JSONObject(), deviceId: String? = null, deviceType: Int? = null, resultClass: Class<T>): NetworkCall<T> = postCall(url, data, deviceId, deviceType, resultClass)

    fun <T> postCall(
        url: String,
        data: JSONObject = JSONObject(),
        deviceId: String? = null,
        deviceType: Int? = null,
        resultType: Type
    ): NetworkCall<T> {
        // The body is built here, when the call is created, before the NetworkCall block.
        val json = RequestBodyBuilder.buildRequestBody(data, deviceId, deviceType, null)
        return NetworkCall {
            // resultType is the payload type. The client wraps it into the response envelope type
            // used to parse the reply; postList passes a parameterized List type here.
            val responseType = client.apiResponseType(resultType)
            val response = client.postApi<T>(url, json, responseType)
            ApiResponseConverter.toResult(response)
        }
    }

    inline fun <reified T> postCall(
        url: String,
        data: JSONObject = JSONObject(),
        deviceId: String? = null,
        deviceType: Int? = null
    ): NetworkCall<T> {
        val json = RequestBodyBuilder.buildRequestBody(data, deviceId, deviceType, null)
        // Two arguments with a built body select the RequestBody overload below. That overload
        // derives the response type from T::class.java, so T's generic arguments are dropped.
        return postCall<T>(url, json)
    }

    fun postVoid(url: String, data: JSONObject = JSONObject(), deviceId: String? = null, deviceType: Int? = null): NetworkCall<Any> = postVoidCall(url, data, deviceId, deviceType)


    fun postVoidCall(
        url: String,
        data: JSONObject = JSONObject(),
        deviceId: String? = null,
        deviceType: Int? = null
    ): NetworkCall<Any> {
        val json = RequestBodyBuilder.buildRequestBody(data, deviceId, deviceType, null)
        return NetworkCall {
            // The payload type is Any, and conversion goes through toVoidResult instead of
            // toResult.
            val responseType = client.apiResponseType(Any::class.java)
            val response = client.postApi(url, json, responseType)
            ApiResponseConverter.toVoidResult(response)
        }
    }

    fun postVoidCall(url: String, body: RequestBody): NetworkCall<Any> {
        return NetworkCall {
            val responseType = client.apiResponseType(Any::class.java)
            val response = client.postApi(url, body, responseType)
            ApiResponseConverter.toVoidResult(response)
        }
    }

    inline fun <reified T> postCall(url: String, body: RequestBody): NetworkCall<T> {
        return NetworkCall {
            // Same erasure as listType<T>(): use postList or the Type-based postCall for generic
            // results.
            val responseType = client.apiResponseType(T::class.java)
            val response = client.postApi(url, body, responseType)
            ApiResponseConverter.toResult(response)
        }
    }

    fun <T> postWithClient(
        okHttp: OkHttpClient,
        url: String,
        data: JSONObject = JSONObject(),
        deviceId: String? = null,
        deviceType: Int? = null,
        resultClass: Class<T>
    ): NetworkCall<T> {
        val json = RequestBodyBuilder.buildRequestBody(data, deviceId, deviceType, null)
        return NetworkCall {
            val responseType = client.apiResponseType(resultClass)
            // Passes the caller's OkHttpClient to postApi, alongside the same URL, body and
            // envelope type as the other overloads.
            val response = client.postApi(okHttp, url, json, responseType)
            ApiResponseConverter.toResult(response)
        }
    }

    fun postVoidWithClient(
        okHttp: OkHttpClient,
        url: String,
        data: JSONObject = JSONObject(),
        deviceId: String? = null,
        deviceType: Int? = null
    ): NetworkCall<Any> {
        val json = RequestBodyBuilder.buildRequestBody(data, deviceId, deviceType, null)
        return NetworkCall {
            val responseType = client.apiResponseType(Any::class.java)
            val response = client.postApi(okHttp, url, json, responseType)
            ApiResponseConverter.toVoidResult(response)
        }
    }

    fun <T> postList(
        url: String,
        data: JSONObject = JSONObject(),
        deviceId: String? = null,
        deviceType: Int? = null,
        elementClass: Class<T>
    ): NetworkCall<List<T>> {
        // Unlike the reified overloads, this keeps the element type by passing List<elementClass>
        // as a Type, so elements parse as elementClass.
        return postCall(url, data, deviceId, deviceType, listType(elementClass))
    }

    inline fun <reified T> postResponseCall(
        url: String,
        data: JSONObject = JSONObject(),
        deviceId: String? = null,
        deviceType: Int? = null
    ): NetworkCall<ApiResponse<T>> {
        val json = RequestBodyBuilder.buildRequestBody(data, deviceId, deviceType, null)
        return NetworkCall {
            val responseType = client.apiResponseType(T::class.java)
            val response = client.postApi(url, json, responseType)
            // toResponse yields the whole ApiResponse envelope rather than only the converted
            // result.
            ApiResponseConverter.toResponse(response)
        }
    }

    @Throws(JSONException::class)
    fun JSONObject.putAgent(agent: AgentInfo?): JSONObject {
        if (agent != null) {
            // Each field is put only when it is non-null, so a key already in the object keeps its
            // old value. A null agent leaves the object unchanged. The receiver is returned for
            // chaining.
            agent.agentType?.let { put("agentType", it) }
            agent.agentName?.let { put("agentName", it) }
            agent.agentModel?.let { put("agentModel", it) }
            agent.agentOs?.let { put("agentOs", it) }
            agent.agentOsVersion?.let { put("agentOsVersion", it) }
            agent.agentToken?.let { put("agentToken", it) }
            agent.agentVendorCode?.let { put("agentVendorCode", it) }
        }
        return this
    }

    /**
     * The member extension above compiles to the same JVM signature, putAgent(JSONObject,
     * AgentInfo), so this wrapper needs a different JVM name. The same holds for toDataJson below.
     */
    @JvmName("putAgentInto")
    fun putAgent(data: JSONObject, agent: AgentInfo?): JSONObject = data.putAgent(agent)

    @JvmName("dataJsonOf")
    fun Any.toDataJson(): JSONObject = toDataJson(this)

    fun toDataJson(body: Any): JSONObject {
        // Serializes body to a JSON string with Gson and parses it back. JSONObject(String) throws
        // JSONException when the JSON is not an object, for example when body is a List.
        return JSONObject(client.gson.toJson(body))
    }
}
