/*
 * Converts a GSM cell signal to and from a JSON object holding one integer, "rssi". Both
 * directions return null for null input.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.GsmCellSignal
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class SecondaryGsmCellSignalSerializer : ItemSerializer<GsmCellSignal> {

    /**
     * Parses "rssi" from the held JsonObject only on first access. A missing key surfaces as an
     * exception at that read, after deserialize has already returned.
     */
    private class Signal(json: JsonObject) : GsmCellSignal {

        private val rssiWrapper by lazy {
            json.get("rssi").asInt
        }

        override val rssi: Int
            get() = rssiWrapper
    }

    override fun serialize(
        src: GsmCellSignal?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return if (src == null) {
            null
        } else {
            JsonObject().apply {
                addProperty("rssi", src.rssi)
            }
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GsmCellSignal? {
        return if (json == null) {
            null
        } else {
            // The element must be a JSON object. It is kept by reference in the lazy reader, not
            // copied.
            Signal(json as JsonObject)
        }
    }
}
