/*
 * Converts a WCDMA cell identity to and from a JSON object with integer "psc" and "uarfcn". Both
 * directions return null for null input.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.WcdmaCellIdentity
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class SecondaryWcdmaCellIdentitySerializer : ItemSerializer<WcdmaCellIdentity> {

    /**
     * Holds the JsonObject and parses "psc" and "uarfcn" separately on first access, caching each.
     * A missing key throws only when its property is read.
     */
    private class Identity(json: JsonObject) : WcdmaCellIdentity {

        private val pscWrapper by lazy {
            json.get("psc").asInt
        }

        override val psc: Int
            get() = pscWrapper

        private val uarfcnWrapper by lazy {
            json.get("uarfcn").asInt
        }

        override val uarfcn: Int
            get() = uarfcnWrapper

    }

    override fun serialize(
        src: WcdmaCellIdentity?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return if (src == null) {
            null
        } else {
            // Writes both keys every time, which is what the reader above expects.
            JsonObject().apply {
                addProperty("psc", src.psc)
                addProperty("uarfcn", src.uarfcn)
            }
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): WcdmaCellIdentity? {
        return if (json == null) {
            null
        } else {
            // The cast requires a JSON object, and nothing is parsed until a property is read.
            Identity(json as JsonObject)
        }
    }
}
