/*
 * Converts location-and-cell settings to and from a flat JSON object with four keys. serialize
 * reads the four getters and writes them under fixed keys, and deserialize hands the object to
 * JsonCellSettings, which reads the same keys back. The key strings must match in both directions
 * for a round trip to work.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.LocationCellSettings
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class LocationCellSettingsSerializer : ItemSerializer<LocationCellSettings> {

    override fun serialize(
        src: LocationCellSettings?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        if (src == null) {
            return null
        }
        // A null source gives null rather than an empty object. Otherwise all four keys are
        // written, which is what JsonCellSettings needs to answer every getter.
        return JsonObject().apply {
            addProperty("locationMinAccuracy", src.getLocationMinAccuracy())
            addProperty("locationMaxElapsedTime", src.getLocationMaxTimeElapsedMillis())
            addProperty("geohashLevel", src.getLocationGeohashLevel())
            addProperty("cellBanTime", src.getCellBanTime())
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): LocationCellSettings? {
        if (json == null) {
            return null
        }

        // The cast throws if the element is not a JSON object, for example a bare number or an
        // array.
        return JsonCellSettings(
            json as JsonObject
        )
    }

    class JsonCellSettings(json: JsonObject): LocationCellSettings {

        /**
         * Each value is parsed lazily and then cached. A missing or non-numeric key therefore does
         * not stop construction; it throws only on the first call of the matching getter.
         */
        private val minAccuracy by lazy { json.get("locationMinAccuracy").asInt }
        private val maxTimeElapsedMillis by lazy { json.get("locationMaxElapsedTime").asInt }
        private val geohashLevel by lazy { json.get("geohashLevel").asInt }
        private val cellBanTime by lazy { json.get("cellBanTime").asLong }

        override fun getCellBanTime(): Long = cellBanTime

        override fun getLocationGeohashLevel(): Int = geohashLevel

        override fun getLocationMaxTimeElapsedMillis(): Int = maxTimeElapsedMillis

        override fun getLocationMinAccuracy(): Int = minAccuracy
    }

    companion object {

    }
}
