/*
 * Converts an NR cell signal with ssRsrp, ssRsrq and ssSinr to and from JSON, treating
 * Int.MAX_VALUE as an absent value. Serialization drops any key whose value is Int.MAX_VALUE, and
 * the lazy reader supplies Int.MAX_VALUE for any missing key. Absence therefore survives a round
 * trip.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.NrCellSignal
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class SecondaryNrCellSignalSerializer : ItemSerializer<NrCellSignal> {

    private class Signal(json: JsonObject) : NrCellSignal {

        /**
         * A missing key yields Int.MAX_VALUE. The value is parsed once, on first access, like the
         * other two properties.
         */
        private val ssSinrWrapper by lazy { json.get("ssSinr")?.asInt ?: Int.MAX_VALUE }

        override val ssSinr: Int
            get() = ssSinrWrapper

        private val ssRsrpWrapper by lazy { json.get("ssRsrp")?.asInt ?: Int.MAX_VALUE }

        override val ssRsrp: Int
            get() = ssRsrpWrapper

        private val ssRsrqWrapper by lazy { json.get("ssRsrq")?.asInt ?: Int.MAX_VALUE }

        override val ssRsrq: Int
            get() = ssRsrqWrapper

    }

    override fun serialize(
        src: NrCellSignal?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return if (src == null) {
            null
        } else {
            JsonObject().apply {
                addIfValid("ssRsrp", src.ssRsrp)
                addIfValid("ssRsrq", src.ssRsrq)
                addIfValid("ssSinr", src.ssSinr)
            }
        }
    }

    /**
     * Example: ssRsrp -95, ssRsrq Int.MAX_VALUE and ssSinr 12 produce {"ssRsrp":-95,"ssSinr":12}.
     * Reading that back gives ssRsrq as Int.MAX_VALUE again.
     */
    private fun JsonObject.addIfValid(getterKey: String, value: Int) {
        if (value != Int.MAX_VALUE) {
            addProperty(getterKey, value)
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): NrCellSignal? {
        return if (json == null) {
            null
        } else {
            Signal(json as JsonObject)
        }
    }
}
