/*
 * Converts a CpuCore to and from a JsonObject with its index, three frequency values and an
 * optional temperature. Reading copies the values eagerly into JsonCpuCore and uses
 * CpuCore.Defaults for absent keys. CpuStatusSerializer registers this class to handle the entries
 * of its core list.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CpuCore
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class CpuCoreSerializer : ItemSerializer<CpuCore> {



    class JsonCpuCore(json: JsonObject) : CpuCore {
        override val index: Int
        override val freqMin: Int
        override val freqMax: Int
        override val freqCurrent: Int
        override val temp: Int?

        init {
            // Each absent key here falls back to its own CpuCore.Defaults value, so a core written
            // by another format still gets a complete object.
            index = json.get("index")?.asInt ?: CpuCore.Defaults.index
            freqMin = json.get("freqMin")?.asInt ?: CpuCore.Defaults.freqMin
            freqMax = json.get("freqMax")?.asInt ?: CpuCore.Defaults.freqMax
            freqCurrent = json.get("freqCurrent")?.asInt ?: CpuCore.Defaults.freqCurrent
            // temp has no default, so it stays null when the key is absent.
            temp = json.get("temp")?.asInt
        }
    }

    companion object {

    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CpuCore? {
        if (json == null) {
            return null
        }

        return JsonCpuCore(json as JsonObject)
    }

    override fun serialize(src: CpuCore?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        if (src == null) {
            return null
        }

        return JsonObject().also {
            it.addProperty("index", src.index)
            it.addProperty("freqMin", src.freqMin)
            it.addProperty("freqMax", src.freqMax)
            it.addProperty("freqCurrent", src.freqCurrent)
            // A null temp is omitted, so reading the object back gives null again.
            src.temp?.let { temp ->
                it.addProperty("temp", temp)
            }
        }
    }
}
