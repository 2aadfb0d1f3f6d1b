/*
 * Converts a GSM cell identity to and from a two-field JSON object with integer "bsic" and
 * "arfcn". Writing copies both values at once. Reading wraps the JsonObject in a private view
 * whose fields are parsed lazily from it.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.GsmCellIdentity
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class SecondaryGsmCellIdentitySerializer : ItemSerializer<GsmCellIdentity> {

    /**
     * Keeps the JsonObject and reads each key on first access, then caches the result. A missing
     * or non-numeric key therefore fails when the property is first read, not inside deserialize.
     */
    private class Identity(json: JsonObject) : GsmCellIdentity {

        private val bsicWrapper by lazy {
            json.get("bsic").asInt
        }

        override val bsic: Int
            get() = bsicWrapper

        private val arfcnWrapper by lazy {
            json.get("arfcn").asInt
        }

        override val arfcn: Int
            get() = arfcnWrapper

    }

    override fun serialize(
        src: GsmCellIdentity?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return if (src == null) {
            null
        } else {
            JsonObject().apply {
                addProperty("bsic", src.bsic)
                addProperty("arfcn", src.arfcn)
            }
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GsmCellIdentity? {
        return if (json == null) {
            null
        } else {
            // Null input gives null; any other element must be a JSON object, or the cast throws.
            Identity(json as JsonObject)
        }
    }
}
