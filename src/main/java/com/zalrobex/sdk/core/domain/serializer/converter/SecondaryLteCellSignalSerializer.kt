/*
 * Converts an LTE cell signal to and from a JSON object with integer "rssi", "rsrp" and "rsrq".
 * Serialization writes all three keys in that order. Deserialization wraps the object, so each
 * value is parsed only when its property is first read.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.LteCellSignal
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class SecondaryLteCellSignalSerializer : ItemSerializer<LteCellSignal> {

    /**
     * All three keys are required. Unlike the NR signal view, no default is supplied, so a missing
     * key throws on first access to that property.
     */
    private class Signal(json: JsonObject) : LteCellSignal {

        private val rssiWrapper by lazy {
            json.get("rssi").asInt
        }

        override val rssi: Int
            get() = rssiWrapper

        private val rsrpWrapper by lazy {
            json.get("rsrp").asInt
        }

        override val rsrp: Int
            get() = rsrpWrapper

        private val rsrqWrapper by lazy { json.get("rsrq").asInt }

        override val rsrq: Int
            get() = rsrqWrapper

    }

    override fun serialize(
        src: LteCellSignal?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return if (src == null) {
            null
        } else {
            JsonObject().apply {
                // All three values are written unconditionally, so a deserialized object always
                // finds its keys.
                addProperty("rssi", src.rssi)
                addProperty("rsrp", src.rsrp)
                addProperty("rsrq", src.rsrq)
            }
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): LteCellSignal? {
        return if (json == null) {
            null
        } else {
            Signal(json as JsonObject)
        }
    }
}
