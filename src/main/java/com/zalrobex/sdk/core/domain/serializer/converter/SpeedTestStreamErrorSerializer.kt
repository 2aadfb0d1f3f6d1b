/*
 * Converts a stream error snapshot, holding elapsed milliseconds, bytes and progress, to a flat
 * JSON object and back. On reading, each missing key becomes zero on its own, so an empty object
 * gives an error with all values at zero.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.SpeedTestError
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext

import java.lang.reflect.Type

internal class SpeedTestStreamErrorSerializer: ItemSerializer<SpeedTestError> {

    override fun serialize(
        src: SpeedTestError?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        src ?: return null
        return JsonObject().apply {
            addProperty("snapshotMillis", src.snapshotMillis)
            addProperty("snapshotBytes", src.snapshotBytes)
            addProperty("progress", src.progress)
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SpeedTestError? {
        json ?: return null
        // The cast throws ClassCastException when the element is not a JSON object.
        return DeserializedStreamError(json as JsonObject)
    }

    class DeserializedStreamError(json: JsonObject): SpeedTestError {
        /**
         * Only an absent key gets the zero default; a key that is present but not numeric still
         * makes the accessor throw.
         */
        override val snapshotMillis: Long = json.get("snapshotMillis")?.asLong ?: 0L
        override val snapshotBytes: Long = json.get("snapshotBytes")?.asLong ?: 0L
        override val progress: Double = json.get("progress")?.asDouble ?: 0.0
    }

    companion object
}
