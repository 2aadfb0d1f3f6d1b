/*
 * Converts a WCDMA cell signal to and from a JSON object holding one integer, "dbm", using a
 * lazily parsed view when reading.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.WcdmaCellSignal
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class SecondaryWcdmaCellSignalSerializer : ItemSerializer<WcdmaCellSignal> {

    /**
     * The "dbm" key is read and cached on first access to dbm, so a missing or non-numeric value
     * fails there rather than in deserialize.
     */
    private class Signal(json: JsonObject) : WcdmaCellSignal {

        private val dbmWrapper by lazy {
            json.get("dbm").asInt
        }

        override val dbm: Int
            get() = dbmWrapper
    }

    override fun serialize(
        src: WcdmaCellSignal?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return if (src == null) {
            null
        } else {
            JsonObject().apply {
                addProperty("dbm", src.dbm)
            }
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): WcdmaCellSignal? {
        return if (json == null) {
            null
        } else {
            // Null input gives null; other elements must be JSON objects.
            Signal(json as JsonObject)
        }
    }
}
