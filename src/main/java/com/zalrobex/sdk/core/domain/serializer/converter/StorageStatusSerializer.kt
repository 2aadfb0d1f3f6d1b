/*
 * Maps storage status to a JSON object holding the three long values total, free and available,
 * and back again.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.StorageStatus
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class StorageStatusSerializer : ItemSerializer<StorageStatus> {

    companion object {
    }

    override fun serialize(src: StorageStatus?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        src ?: return null
        // These keys must match the ones JsonStorageStatus reads below.
        return JsonObject().apply {
            addProperty("total", src.total)
            addProperty("free", src.free)
            addProperty("available", src.available)
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): StorageStatus? {
        if (json == null) {
            return null
        }

        return JsonStorageStatus(json as JsonObject)
    }

    /**
     * Each field is read once, when the object is built, and a missing key falls back to the
     * matching StorageStatus.default value. For example, {"total":100} gives total 100 with the
     * default free and available.
     */
    internal class JsonStorageStatus(json: JsonObject): StorageStatus {
        override val total: Long = json["total"]?.asLong ?: StorageStatus.default.total
        override val free: Long = json["free"]?.asLong ?: StorageStatus.default.free
        override val available: Long = json["available"]?.asLong ?: StorageStatus.default.available
    }
}
