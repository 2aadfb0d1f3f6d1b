/*
 * Serializes an LTE cell identity to JSON and reads it back. Int.MAX_VALUE marks an unknown value
 * in both directions. serialize writes the cell detail fields only when the cell id is below it,
 * and JsonLteCellIdentity fills every missing integer key with it. As a result, a cell without a
 * usable id comes back with all those fields unknown. Band lists go through a shared companion
 * Gson and a captured List<Int> type in both directions.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.sdk.core.repository.identity.device.OSVersionUtils
import com.zalrobex.weplansdk.CellSource
import com.zalrobex.weplansdk.LteCellIdentity
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class LteCellIdentitySerializer: ItemSerializer<LteCellIdentity> {

    override fun serialize(
        src: LteCellIdentity?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        if (src == null) {
            return null
        }

        return JsonObject().apply {
            addProperty("source", src.source.value)
            addProperty("mcc", src.mcc)
            addProperty("mnc", src.mnc)

            // Example: with ci equal to Int.MAX_VALUE, only source, mcc, mnc and any operator
            // names are written. pci, tac, earfcn, bandwidth and bands are dropped even if they
            // hold real values.
            if (src.getCi() < Int.MAX_VALUE) { // Only add other parameters if cell id is valid
                addProperty("ci", src.getCi())
                addProperty("pci", src.getPci())
                addProperty("tac", src.getTac())

                // API Version check
                if (OSVersionUtils.isGreaterOrEqualThanNougat()) {
                    // An earfcn or bandwidth skipped by these version checks reads back as
                    // Int.MAX_VALUE, the same as an unknown value.
                    addProperty("earfcn", src.getEarfcn())
                }
                if (OSVersionUtils.isGreaterOrEqualThanPie()) {
                    addProperty("bandwidth", src.getBandwidth())
                }

                val bandList = src.getBands()
                // An empty list is not written. The reader's emptyList() for a missing "bands" key
                // restores it, so empty and missing end up the same.
                if (bandList.isNotEmpty()) {
                    add("bands", gson.toJsonTree(bandList, integerListType))
                }
            }
            src.getOperatorNameShort()?.also {
                addProperty("operatorNameShort", it)
            }
            src.getOperatorNameLong()?.also {
                addProperty("operatorNameLong", it)
            }
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LteCellIdentity {
        return JsonLteCellIdentity(
            json as JsonObject
        )
    }

    class JsonLteCellIdentity(json: JsonObject):
        LteCellIdentity {

        /**
         * Source is stored as a number and mapped back with CellSource.get. A missing key gives
         * CellSource.Unknown.
         */
        override val source = json.get("source")?.asInt?.let { CellSource.get(it) } ?: CellSource.Unknown
        /**
         * The cell id defaults to Int.MAX_VALUE, the same marker serialize tests before writing
         * the detail fields.
         */
        private val cellIndex = json.get("ci")?.asInt ?: Int.MAX_VALUE
        override val mcc = json.get("mcc")?.asInt ?: Int.MAX_VALUE
        override val mnc = json.get("mnc")?.asInt ?: Int.MAX_VALUE
        private val pci = json.get("pci")?.asInt ?: Int.MAX_VALUE
        private val tac = json.get("tac")?.asInt ?: Int.MAX_VALUE
        private val earfcn = json.get("earfcn")?.asInt ?: Int.MAX_VALUE
        private val bandwidth = json.get("bandwidth")?.asInt ?: Int.MAX_VALUE
        private val operatorNameShort = json.get("operatorNameShort")?.asString
        private val operatorNameLong = json.get("operatorNameLong")?.asString

        /**
         * getAsJsonArray throws if "bands" is present but is not an array. Otherwise the shared
         * gson turns it into a List<Int> using the captured type.
         */
        private val bands: List<Int> = if (json.has("bands")) {
            gson.fromJson<List<Int>>(
                json.getAsJsonArray("bands"),
                integerListType
            )
        } else {
            emptyList()
        }

        override fun getCi(): Int {
            return cellIndex
        }

        override fun getPci(): Int {
            return pci
        }

        override fun getTac(): Int {
            return tac
        }

        override fun getEarfcn(): Int {
            return earfcn
        }

        override fun getBandwidth(): Int {
            return bandwidth
        }

        override fun getBands(): List<Int> {
            return bands
        }

        override fun getOperatorNameShort(): String? {
            return operatorNameShort
        }

        override fun getOperatorNameLong(): String? {
            return operatorNameLong
        }
    }

    companion object {
        /**
         * TypeToken keeps the List<Int> element type that erasure would otherwise drop, so Gson
         * handles the band array as integers.
         */
        private val integerListType = object: TypeToken<List<Int>>() {}.type
        /**
         * A single Gson is created on first use and shared by serialize and every
         * JsonLteCellIdentity for the band list.
         */
        private val gson by lazy { Gson() }
    }

}
