/*
 * Converts SensorAcquisitionSettings to and from a flat JSON object with the keys waitTime,
 * lockTime and sensorTypeList. serialize copies the two millisecond values and the string list.
 * deserialize wraps the object in DeserializedSensorAcquisitionSettings, which reads every key
 * once, when it is constructed. Both directions return null for null input.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.SensorAcquisitionSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class SensorAcquisitionSettingsSerializer : ItemSerializer<SensorAcquisitionSettings> {

    companion object {
        /**
         * Shared by all instances and created on first use; a plain Gson with no custom adapters
         * is enough here because the list only holds strings.
         */
        private val gson: Gson by lazy { GsonBuilder().create() }
    }

    override fun serialize(src: SensorAcquisitionSettings?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {

        src ?: return null

        val jsonObject = JsonObject()
        jsonObject.addProperty("waitTime", src.waitTimeInMillis)
        jsonObject.addProperty("lockTime", src.lockTimeInMillis)
        // The anonymous TypeToken keeps the String element type for Gson, which a plain class
        // literal would lose to erasure.
        jsonObject.add("sensorTypeList", gson.toJsonTree(src.sensorTypeList, object : TypeToken<List<String>>() {}.type))

        return jsonObject
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SensorAcquisitionSettings? {

        json ?: return null

        // The cast throws ClassCastException when the element is not an object, for example a JSON
        // array or primitive.
        return DeserializedSensorAcquisitionSettings(json as JsonObject)
    }

    class DeserializedSensorAcquisitionSettings(
        jsonObject: JsonObject
    ): SensorAcquisitionSettings {

        /**
         * All three keys are read during construction, so a missing key (get returns null) or a
         * value of the wrong type makes deserialize itself throw, not a later getter.
         */
        private val sensorTypes: List<String> = jsonObject.get("sensorTypeList").asJsonArray.map {
            it.asString
        }

        override val lockTimeInMillis: Long = jsonObject.get("lockTime").asLong
        override val sensorTypeList: List<String> = sensorTypes
        override val waitTimeInMillis: Long = jsonObject.get("waitTime").asLong
    }
}
