/*
 * Converts secondary cell records between JSON and SecondaryCell objects for Gson, covering the
 * NR, LTE, WCDMA and GSM cell types. The JSON holds an integer "type", an "identity" object and an
 * optional "signalStrength" object. The type's descriptor picks which identity and signal classes
 * a shared Gson instance reads or writes. Types outside the supported list keep only their "type"
 * when written, and they read back as null.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.controller.data.cell.model.secondary.SecondaryCell
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.CellSignal
import com.zalrobex.weplansdk.CellType
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class SecondaryCellSerializer: ItemSerializer<SecondaryCell<CellIdentity, CellSignal>> {

    companion object {
        /**
         * Built on first use and then shared by every instance of this serializer. Kotlin's
         * default lazy is synchronised, so concurrent first calls still get one Gson.
         */
        private val gsonLazy = lazy { Gson() }
        private fun gson() = gsonLazy.value

        /**
         * Holds the identity and signal classes for the four handled types, but isSupported tests
         * only identity classes against it.
         */
        private val supportedClasses = listOf(
            CellType.NR.descriptor.identityClass, CellType.NR.descriptor.signalClass,
            CellType.LTE.descriptor.identityClass, CellType.LTE.descriptor.signalClass,
            CellType.WCDMA.descriptor.identityClass, CellType.WCDMA.descriptor.signalClass,
            CellType.GSM.descriptor.identityClass, CellType.GSM.descriptor.signalClass)
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SecondaryCell<CellIdentity, CellSignal>? {
        if (json == null) {
            return null
        }
        // Precondition: the element is a JSON object with an integer "type". Other shapes throw
        // instead of returning null.
        return (json as JsonObject).let { jsonObject ->
            val cellType = CellType.fromValue(jsonObject["type"].asInt)
            if (!isSupported(cellType)) return null
            // A missing "identity" makes the whole deserialize return null, because the return
            // inside the inline let leaves the function. The class handed to Gson comes from the
            // cell type read above.
            val mainCellIdentity: CellIdentity? = (jsonObject["identity"]?.asJsonObject ?: return null).let { jsonId ->
                gson().fromJson(jsonId, cellType.descriptor.identityClass)
            }

            // The signal is optional: a missing "signalStrength" leaves it null, and the cell is
            // still built.
            val mainCellSignal: CellSignal? = jsonObject["signalStrength"]?.asJsonObject?.let { json ->
                gson().fromJson(json, cellType.descriptor.signalClass)
            }

            SecondaryCell.builder.create(mainCellIdentity as CellIdentity, mainCellSignal)
        }
    }

    private fun isSupported(cellType: CellType): Boolean {
        return supportedClasses.contains(cellType.descriptor.identityClass)
    }

    override fun serialize(
        src: SecondaryCell<CellIdentity, CellSignal>?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return src?.let {
            JsonObject().apply {
                addProperty("type", it.networkType.value)
                // For an unsupported type the object holds only "type", which deserialize turns
                // back into null.
                if (isSupported(it.networkType)) {
                    // Gson is given the identity's own identityType instead of the declared
                    // CellIdentity interface type.
                    add("identity", gson().toJsonTree(it.identity, it.identity.identityType))

                    // A null signal writes no "signalStrength" key, which matches the optional
                    // read in deserialize.
                    it.signal?.let { signal ->
                        add("signalStrength", gson().toJsonTree(signal, signal.signalType))
                    }
                }
            }
        }
    }
}
