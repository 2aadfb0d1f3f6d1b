/*
 * Maps a KPI generation policy to a flat JSON object with enabled, granularity and
 * georeferenceFilter keys, and maps that object back. Deserialization returns a KpiGenPolicyData
 * that reads each key lazily from the stored JsonObject, so its key names must match the ones
 * serialize writes.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.weplansdk.GenPolicy
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class KpiGenPolicySerializer : JsonSerializer<GenPolicy>,
    JsonDeserializer<GenPolicy> {
    override fun serialize(
        src: GenPolicy?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // A null policy produces no JSON element at all.
        if (src == null) return null
        val jsonObject = JsonObject()
        jsonObject.addProperty("enabled", src.isEnabled)
        jsonObject.addProperty("granularity", src.granularityInMinutes)
        jsonObject.addProperty("georeferenceFilter", src.applyGeoReferenceFilter())
        return jsonObject
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GenPolicy? {
        if (json == null) return null
        // Non-object JSON, such as an array or a primitive, fails this cast with
        // ClassCastException.
        return KpiGenPolicyData(json as JsonObject)
    }

    companion object

    class KpiGenPolicyData(jsonObject: JsonObject) : GenPolicy {
        /**
         * Gson's get returns null for a missing key, so an absent entry throws on the first read
         * of that property and not when the object is built.
         */
        private val enabled: Boolean by lazy { jsonObject.get("enabled").asBoolean }
        private val granularity: Int by lazy { jsonObject.get("granularity").asInt }
        private val geoReferenceFilter: Boolean by lazy { jsonObject.get("georeferenceFilter").asBoolean }

        override val isEnabled: Boolean
            get() = enabled
        override val granularityInMinutes: Int
            get() = granularity
        override fun applyGeoReferenceFilter(): Boolean = geoReferenceFilter
    }
}
