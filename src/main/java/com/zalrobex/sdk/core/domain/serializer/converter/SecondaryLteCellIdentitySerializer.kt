/*
 * Converts an LTE cell identity to and from a JSON object with integer "pci" and "earfcn".
 * Serialize reads both properties eagerly, while deserialize returns a lazy view over the given
 * object.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.LteCellIdentity
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class SecondaryLteCellIdentitySerializer : ItemSerializer<LteCellIdentity> {

    /**
     * Each property reads its key once, on first access, and caches it. Edits to the JsonObject
     * made before that read are seen; edits made after it are not.
     */
    private class Identity(json: JsonObject) : LteCellIdentity {

        private val pciWrapper by lazy {
            json.get("pci").asInt
        }

        override val pci: Int
            get() = pciWrapper

        private val earfcnWrapper by lazy {
            json.get("earfcn").asInt
        }

        override val earfcn: Int
            get() = earfcnWrapper
    }

    override fun serialize(
        src: LteCellIdentity?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return if (src == null) {
            null
        } else {
            JsonObject().apply {
                addProperty("pci", src.pci)
                addProperty("earfcn", src.earfcn)
            }
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): LteCellIdentity? {
        return if (json == null) {
            null
        } else {
            // Casting requires a JSON object, and the returned identity stays tied to that object.
            Identity(json as JsonObject)
        }
    }
}
