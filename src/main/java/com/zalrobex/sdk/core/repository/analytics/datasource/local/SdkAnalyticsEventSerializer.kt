/*
 * Converts analytics events to and from JSON objects that hold a name, a params array and a
 * millisecond timestamp. To serialize, the event's params are written through a shared Gson
 * instance in which ParamSerializer handles each param. To deserialize, the object is wrapped in
 * JsonAnalyticsEvent, which reads its params back through the same Gson and list type. Params that
 * cannot be read are dropped, and the rest of the event is still read.
 */
package com.zalrobex.sdk.core.repository.analytics.datasource.local

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AnalyticsEvent
import com.zalrobex.weplansdk.AnalyticsEventParam
import com.zalrobex.weplansdk.ParamType
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class SdkAnalyticsEventSerializer: ItemSerializer<AnalyticsEvent> {

    companion object {
        /**
         * Registered as a type hierarchy adapter, so StringParam, LongParam and any other
         * AnalyticsEventParam subtype are all routed through ParamSerializer.
         */
        private val gson: Gson = GsonBuilder()
            .registerTypeHierarchyAdapter(AnalyticsEventParam::class.java, ParamSerializer())
            .create()

        /**
         * The TypeToken keeps the generic element type at runtime, so Gson applies the param
         * adapter to every list element in both directions.
         */
        private val listType: Type = object: TypeToken<List<AnalyticsEventParam<Any>>>() {}.type
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): AnalyticsEvent? {
        if (json == null) return null

        // The element must be a JSON object, as the cast requires; all fields are read at once in
        // the JsonAnalyticsEvent constructor.
        return JsonAnalyticsEvent(json as JsonObject)
    }

    override fun serialize(
        src: AnalyticsEvent?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        if (src == null) return null

        return JsonObject().apply {
            addProperty("name", src.name)
            add("params", gson.toJsonTree(src.params, listType))
            // Stored in epoch milliseconds, the same unit JsonAnalyticsEvent reads back from
            // timestamp.
            addProperty("timestamp", src.date.millis)
        }
    }

    class ParamSerializer: ItemSerializer<AnalyticsEventParam<Any>>{
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): AnalyticsEventParam<Any>? {
            // JSON null or primitive entries yield null, and JsonAnalyticsEvent later filters
            // those out of the params list.
            if (json !is JsonObject) return null

            with(json) {
                // A missing type field counts as Unknown, but a missing key makes the whole param
                // unreadable.
                val type = this["type"]?.asString?.let { ParamType.fromName(it) } ?: ParamType.Unknown
                val key = this["key"]?.asString ?: return null

                return when(type) {
                    ParamType.StringValue -> {
                        val value = this["value"]?.asString!!

                        AnalyticsEventParam.StringParam(
                            key = key,
                            value = value
                        )
                    }
                    ParamType.LongValue -> {
                        val value = this["value"]?.asLong!!
                        AnalyticsEventParam.LongParam(
                            key = key,
                            value = value
                        )
                    }
                    ParamType.Unknown -> {
                        // Params of unknown type are skipped
                        null
                    }
                }
            }
        }

        override fun serialize(
            src: AnalyticsEventParam<Any>?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement? {
            if (src == null) return null

            // Each param becomes an object with type, key and value, and Unknown values fall back
            // to their toString text so they are still stored.
            return JsonObject().apply {
                addProperty("type", src.type.key)
                addProperty("key", src.key)
                when(src.type) {
                    ParamType.StringValue -> addProperty("value", src.value as String)
                    ParamType.LongValue -> addProperty("value", src.value as Long)
                    ParamType.Unknown -> addProperty("value", src.value.toString())
                }
            }
        }

    }

    class JsonAnalyticsEvent(json: JsonObject): AnalyticsEvent {
        override val name: String = json["name"]?.asString ?: ""
        /**
         * Null entries from params that ParamSerializer could not read are removed, and an absent
         * params array gives an empty list.
         */
        override val params: List<AnalyticsEventParam<Any>> = run {
            val params = json.getAsJsonArray("params")
                ?.asJsonArray
                ?.let { jsonArray ->
                    (gson.fromJson(jsonArray, listType) as List<AnalyticsEventParam<Any>?>?)?.filterNotNull()
                } ?: emptyList()
            params
        }
        /**
         * A missing timestamp becomes epoch millis 0 rather than failing the read.
         */
        override val date: WeplanDate = json["timestamp"]?.asLong?.let { WeplanDate(millis = it) } ?: WeplanDate(millis = 0L)

    }
}
