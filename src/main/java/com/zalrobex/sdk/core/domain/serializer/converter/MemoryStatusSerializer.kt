/*
 * Converts a MemoryStatus to a flat JSON object of available, total, threshold and low, and reads
 * it back into JsonMemoryStatus. Reading is lenient: each field is parsed once in the constructor,
 * and any key that is absent falls back to the matching MemoryStatus.Defaults value.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.MemoryStatus
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class MemoryStatusSerializer: ItemSerializer<MemoryStatus> {
    /**
     * A null status produces null rather than an empty object.
     */
    override fun serialize(src: MemoryStatus?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            JsonObject().apply {
                addProperty("available", it.getAvailable())
                addProperty("total", it.getTotal())
                addProperty("threshold", it.getThreshold())
                addProperty("low", it.getLow())
            }
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MemoryStatus? {
        // A non-null element must be a JsonObject; otherwise the cast throws ClassCastException.
        return json?.let { JsonMemoryStatus(it as JsonObject) }
    }

    class JsonMemoryStatus(
        json: JsonObject,
    ): MemoryStatus {
        /**
         * For example, {"total": 4096} gives a total of 4096 and the Defaults values for the other
         * three fields.
         */
        private val available: Long = json.get("available")?.asLong ?: MemoryStatus.Defaults.available
        private val total: Long = json.get("total")?.asLong ?: MemoryStatus.Defaults.total
        private val threshold: Long = json.get("threshold")?.asLong ?: MemoryStatus.Defaults.threshold
        private val low: Boolean = json.get("low")?.asBoolean ?: MemoryStatus.Defaults.low

        override fun getAvailable(): Long {
            return available
        }

        override fun getTotal(): Long {
            return total
        }

        override fun getThreshold(): Long {
            return threshold
        }

        override fun getLow(): Boolean {
            return low
        }
    }

    companion object
}
