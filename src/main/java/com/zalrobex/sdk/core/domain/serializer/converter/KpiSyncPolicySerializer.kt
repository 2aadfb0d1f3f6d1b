/*
 * Converts a SyncPolicy to and from a flat JSON object holding two Long times, two Int limits and
 * the serialization method. Writing emits all five keys on every call. Reading returns a view that
 * pulls each value out of the JsonObject on first access and caches it. A bad or missing value
 * therefore surfaces only when that property is read, not when deserialize returns.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.weplansdk.SerializationMethod
import com.zalrobex.weplansdk.SyncPolicy
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class KpiSyncPolicySerializer: JsonSerializer<SyncPolicy>,
                                        JsonDeserializer<SyncPolicy> {

    override fun serialize(src: SyncPolicy?,
                           typeOfSrc: Type?,
                           context: JsonSerializationContext?): JsonElement? {
        if (src == null) return null

        val json = JsonObject()
        json.addProperty("timeNetwork", src.timeNetwork)
        json.addProperty("timeWifi", src.timeWifi)
        json.addProperty("itemLimit", src.itemLimit)
        json.addProperty("collectionLimit", src.collectionLimit)
        // The enum is written as its value field, not its name. The reader maps that value back to
        // a constant.
        json.addProperty("serializationMethod", src.serializationMethod.value)

        return json
    }

    override fun deserialize(json: JsonElement?,
                             typeOfT: Type?,
                             context: JsonDeserializationContext?): SyncPolicy? {
        if (json == null) return null

        // Non-object input throws ClassCastException here. The individual values are not checked
        // until they are read.
        return LazySyncPolicy(json as JsonObject)
    }

    private class LazySyncPolicy(json: JsonObject) : SyncPolicy {

        /**
         * A missing key makes json.get return null, so the first read of this property throws
         * NullPointerException. A non-numeric value throws when converted.
         */
        override val timeNetwork: Long by lazy {
            json.get("timeNetwork").asLong
        }

        override val timeWifi: Long by lazy {
            json.get("timeWifi").asLong
        }

        override val itemLimit: Int by lazy {
            json.get("itemLimit").asInt
        }

        override val collectionLimit: Int by lazy {
            json.get("collectionLimit").asInt
        }

        // Stored as the method's int code
        override val serializationMethod: SerializationMethod by lazy {
            // The code is compared with each SerializationMethod constant's value, and the first
            // match wins. A code with no matching constant makes first throw
            // NoSuchElementException on first read.
            val code = json.get("serializationMethod").asInt
            SerializationMethod.values().first { it.value == code }
        }
    }
}
