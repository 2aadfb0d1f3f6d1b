/*
 * Converts SensorEventInfo to and from JSON, choosing key names from isReliable: reliable events
 * use timestampMillis and elapsedTimeMillis, others use timestamp and elapsedTime. On reading, the
 * presence of timestampMillis alone restores isReliable, and each time value falls back to its
 * non-millisecond key. The nested "sensor" object is written and read through a companion Gson
 * that has SensorInfoSerializer registered, so it uses that converter's keys in both directions.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.controller.data.sensor.generic.model.SensorEventInfo
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.SensorInfo
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class SensorEventInfoSerializer : ItemSerializer<SensorEventInfo> {

    companion object {
        /**
         * registerTypeHierarchyAdapter makes the adapter apply to every implementation of
         * SensorInfo, not only to the interface type itself.
         */
        private val gson: Gson by lazy {
            GsonBuilder().registerTypeHierarchyAdapter(SensorInfo::class.java, SensorInfoSerializer()).create()
        }
    }

    override fun serialize(src: SensorEventInfo, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val jsonObject = JsonObject()
        // Only the millis and timezone of the converted date are written; deserialize rebuilds the
        // date from exactly these two values.
        val date = src.date.toLocalDate()
        // Reliable events are stored under the millisecond keys
        val timestampLabel = if(src.isReliable) "timestampMillis" else "timestamp"
        jsonObject.addProperty(timestampLabel, date.millis)
        jsonObject.addProperty("timezone", date.timezone)

        val elapsedTimeLabel = if(src.isReliable) "elapsedTimeMillis" else "elapsedTime"
        // src.timestamp is stored under the elapsed-time key and read back into timestamp, so a
        // reliable event with timestamp 5000 writes "elapsedTimeMillis": 5000 and returns 5000.
        jsonObject.addProperty(elapsedTimeLabel, src.timestamp)
        jsonObject.addProperty("accuracy", src.accuracy)

        // Passing SensorInfo::class.java as the type makes Gson use the hierarchy adapter instead
        // of reflecting over the runtime class.
        jsonObject.add("sensor", gson.toJsonTree(src.getSource(), SensorInfo::class.java))

        try {
            jsonObject.add("values", gson.toJsonTree(src.values, object : TypeToken<List<Float>>() {}.type))
        } catch (exception: Exception) {
            // Values that can't be serialized are written as an empty list
            jsonObject.add("values", gson.toJsonTree(arrayListOf<Float>(), object : TypeToken<List<Float>>() {}.type))
        }

        return jsonObject
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SensorEventInfo? {

        json ?: return null

        return DeserializedSensorEventInfo(json as JsonObject)
    }

    class DeserializedSensorEventInfo(
        json: JsonObject
    ): SensorEventInfo {

        /**
         * isReliable depends only on this key; the elapsed-time value is chosen from its own key
         * pair independently.
         */
        private val hasTimestampMillis = json.has("timestampMillis")
        /**
         * If neither timestamp key exists, get returns null and asLong throws, so deserialize
         * fails.
         */
        private val timestampMillis = json.get("timestampMillis")?.asLong ?: json.get("timestamp").asLong
        private val elapsedTimeMillis = json.get("elapsedTimeMillis")?.asLong ?: json.get("elapsedTime").asLong
        private val timezone = json.get("timezone").asString

        override val timestamp: Long = elapsedTimeMillis

        override val accuracy: Int = json.get("accuracy").asInt

        override val isReliable: Boolean = hasTimestampMillis

        /**
         * Parsed eagerly through the companion Gson, so the result is produced by
         * SensorInfoSerializer.
         */
        private val sensor = gson.fromJson(json.getAsJsonObject("sensor"), SensorInfo::class.java)

        override fun getSource(): SensorInfo = sensor

        /**
         * A new WeplanDate is built on every access from the stored millis and timezone.
         */
        override val date: WeplanDate get() = WeplanDate(timestampMillis, timezone)

        override val values: List<Float> = gson.fromJson(json.getAsJsonArray("values"), object : TypeToken<List<Float>>() {}.type)
    }
}
