/*
 * Converts an NR cell identity to and from a JSON object with integer "nrArfcn" and "pci". Writing
 * copies both values; reading returns a view that parses each key lazily from the captured object.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.NrCellIdentity
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class SecondaryNrCellIdentitySerializer : ItemSerializer<NrCellIdentity> {

    /**
     * Both keys must be present and numeric. Failures appear only when nrArfcn or pci is first
     * read, and the parsed value is cached after that.
     */
    private class Identity(json: JsonObject) : NrCellIdentity {

        private val nrArfcnWrapper by lazy {
            json.get("nrArfcn").asInt
        }
        override val nrArfcn: Int
            get() = nrArfcnWrapper

        private val pciWrapper by lazy {
            json.get("pci").asInt
        }

        override val pci: Int
            get() = pciWrapper

    }

    override fun serialize(
        src: NrCellIdentity?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return if (src == null) {
            null
        } else {
            JsonObject().apply {
                addProperty("nrArfcn", src.nrArfcn)
                addProperty("pci", src.pci)
            }
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): NrCellIdentity? {
        return if (json == null) {
            null
        } else {
            // Null input gives null; any other element must be a JSON object.
            Identity(json as JsonObject)
        }
    }
}
