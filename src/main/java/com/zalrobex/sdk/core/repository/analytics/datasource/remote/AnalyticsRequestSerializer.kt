/*
 * Builds the JSON body for an analytics request from the app instance id, an optional user id,
 * optional user properties, the event list and the non-personalized-ads flag. Events are converted
 * by a private Gson instance in which RemoteAnalyticsEventSerializer handles every AnalyticsEvent
 * subtype.
 */
package com.zalrobex.sdk.core.repository.analytics.datasource.remote

import com.zalrobex.weplansdk.AnalyticsEvent
import com.zalrobex.weplansdk.AnalyticsRequest
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class AnalyticsRequestSerializer: JsonSerializer<AnalyticsRequest> {
    companion object {
        private val gson: Gson = GsonBuilder()
            .registerTypeHierarchyAdapter(AnalyticsEvent::class.java, RemoteAnalyticsEventSerializer())
            .create()

        private val listType: Type = object: TypeToken<List<AnalyticsEvent>>() {}.type
    }

    override fun serialize(
        src: AnalyticsRequest?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonObject().apply {
            // A null request yields an empty object instead of null.
            src ?: return this
            addProperty("app_instance_id", src.appInstanceId)
            // user_id is omitted entirely when there is no user.
            src.userId?.let {
                addProperty("user_id", it)
            }

            val userProperties = src.userProperties
            // The user_properties block is left out when there are none; otherwise each property
            // becomes name: {"value": v}, and a later property with the same name replaces an
            // earlier one.
            if (userProperties.isNotEmpty()) {
                val properties = JsonObject()

                userProperties.forEach {
                    val key = it.name
                    val value = JsonObject().apply {
                        addProperty("value", it.value)
                    }
                    properties.add(key, value)
                }
                add("user_properties", properties)
            }

            add("events", gson.toJsonTree(src.events, listType))
            addProperty("non_personalized_ads", src.nonPersonalizedAds)
        }
    }
}
