/*
 * Stores throughput sampling settings as JSON: a sample count, a sample interval in milliseconds,
 * and the connection types as a list of their integer values. Connection types are written through
 * their value and restored with ConnectionType.fromValue, so the stored form depends only on those
 * integers. Each missing key falls back to ThroughputSampling.default.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.ConnectionType
import com.zalrobex.weplansdk.ThroughputSampling
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class ThroughputSamplingSerializer : ItemSerializer<ThroughputSampling> {

    companion object {

        /**
         * A shared List<Int> type token, so Gson keeps the element type when writing and when
         * reading the list.
         */
        private val connectionListType = object : TypeToken<List<Int>>() {}.type

        private val gson: Gson by lazy { Gson() }
    }

    override fun serialize(src: ThroughputSampling?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        src ?: return null

        val jsonResult = JsonObject()

        jsonResult.addProperty("sampleCounter", src.sampleCounter)
        jsonResult.addProperty("sampleMillis", src.sampleMillis)
        // For example, two connection types whose values are 1 and 3 are written as
        // "connectionTypeList":[1,3].
        jsonResult.add(
            "connectionTypeList",
            gson.toJsonTree(
                src.connectionValues.map { it.value },
                connectionListType
            )
        )

        return jsonResult
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ThroughputSampling? {
        if (json == null) {
            return null
        }

        return JsonThroughputSampling(json as JsonObject)
    }

    internal class JsonThroughputSampling(json: JsonObject): ThroughputSampling {
        override val sampleCounter = json["sampleCounter"]?.asInt ?: ThroughputSampling.default.sampleCounter
        override val sampleMillis = json["sampleMillis"]?.asLong ?: ThroughputSampling.default.sampleMillis
        override val connectionValues = json.getAsJsonArray("connectionTypeList")?.let {
            val deserializedList: List<Int> = gson.fromJson(
                it,
                connectionListType
            )
            // Each stored integer is converted back in order, so the list keeps its length and its
            // order.
            deserializedList.map { value -> ConnectionType.fromValue(value) }
        } ?: ThroughputSampling.default.connectionValues
    }
}
