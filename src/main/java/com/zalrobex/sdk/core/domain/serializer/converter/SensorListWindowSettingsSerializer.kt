/*
 * Converts SensorListWindowSettings to JSON with a window length, a sensor delay, a sensor list
 * and three percentiles. Sensor types are written by their type name and restored with
 * SensorType.fromTypeName. deserialize only casts and wraps the object, so a bad key surfaces when
 * its property is first read, and a value read successfully is cached from then on. Both
 * directions return null for null input.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.SensorListWindowSettings
import com.zalrobex.weplansdk.SensorType
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class SensorListWindowSettingsSerializer : ItemSerializer<SensorListWindowSettings> {

    companion object {

        private val gson: Gson by lazy { GsonBuilder().create() }

        /**
         * Created once and shared by serialize and the lazy reader, so both sides treat the list
         * as List<String>.
         */
        private val sensorTypeToken = object: TypeToken<List<String>>(){}.type
    }

    override fun serialize(src: SensorListWindowSettings?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {

        src ?: return null

        val jsonObject = JsonObject()
        // JSON keys differ from the property names (windowDuration, sensorDelay,
        // percentileStrictStill and so on), and the reader below must use the same keys.
        jsonObject.addProperty("windowDuration", src.windowDurationInSeconds)
        jsonObject.addProperty("sensorDelay", src.sensorDelayInMicroSeconds)
        // Each SensorType becomes its type-name string in list order, so a list of two sensors is
        // written as an array of two names.
        jsonObject.add("sensorTypeList", gson.toJsonTree(src.sensorTypeList.map { it.getTypeName() }, sensorTypeToken))
        jsonObject.addProperty("percentileStrictStill", src.strictStillPercentile)
        jsonObject.addProperty("percentileSoftStill", src.softStillPercentile)
        jsonObject.addProperty("percentileWalking", src.walkingPercentile)

        return jsonObject
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SensorListWindowSettings? {

        json ?: return null
        val jsonObject = json as JsonObject

        return DeserializedSensorListWindowSettings(jsonObject)
    }

    // Each setting is read from the json only when first requested
    class DeserializedSensorListWindowSettings(jsonObject: JsonObject) : SensorListWindowSettings {

        /**
         * Kotlin lazy is synchronized by default, so concurrent first reads compute the value
         * once; if the read throws, nothing is cached and the next access tries again.
         */
        private val windowDurationLazy = lazy { jsonObject.get("windowDuration").asInt }

        private val sensorDelayLazy = lazy { jsonObject.get("sensorDelay").asInt }

        /**
         * The whole list is parsed and converted on first access, and the same List instance is
         * returned afterwards.
         */
        private val sensorTypesLazy: Lazy<List<SensorType>> = lazy {
            gson.fromJson<List<String>>(jsonObject.getAsJsonArray("sensorTypeList"),
                sensorTypeToken).map { SensorType.fromTypeName(it) }
        }

        /**
         * Percentiles are read with asDouble to match the Double properties that serialize wrote
         * as JSON numbers.
         */
        private val strictStillLazy = lazy { jsonObject.get("percentileStrictStill").asDouble }

        private val softStillLazy = lazy { jsonObject.get("percentileSoftStill").asDouble }

        private val walkingLazy = lazy { jsonObject.get("percentileWalking").asDouble }

        override val windowDurationInSeconds: Int get() = windowDurationLazy.value

        override val sensorDelayInMicroSeconds: Int get() = sensorDelayLazy.value

        override val sensorTypeList: List<SensorType> get() = sensorTypesLazy.value

        override val strictStillPercentile: Double get() = strictStillLazy.value

        override val softStillPercentile: Double get() = softStillLazy.value

        override val walkingPercentile: Double get() = walkingLazy.value
    }
}
