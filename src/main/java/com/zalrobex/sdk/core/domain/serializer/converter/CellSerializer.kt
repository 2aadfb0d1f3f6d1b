/*
 * Converts a Cell to and from a Gson JsonObject whose "type" code picks the concrete identity and
 * signal classes through cellType.model. Reading parses those parts with a shared plain Gson,
 * wraps the timestamp and status in CellConnectionInfo, builds the cell with Cell.create, and then
 * attaches any secondary signal. Writing mirrors this and adds each optional part only when
 * present, so missing keys fall back to defaults when read back.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.controller.data.cell.model.Cell
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.CellConnectionStatus
import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.CellSignalStrength
import com.zalrobex.weplansdk.CellType
import com.zalrobex.weplansdk.ConnectionInfo
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class CellSerializer : ItemSerializer<Cell<CellIdentity, CellSignalStrength>> {

    /**
     * Stores only the decoded date and status; isRegistered is not stored and is answered by
     * ConnectionInfo.instance.
     */
    class CellConnectionInfo(override val date: WeplanDate, override val connectionStatus: CellConnectionStatus) : ConnectionInfo {
        override fun isRegistered(): Boolean {
            return ConnectionInfo.instance.isRegistered()
        }
    }

    companion object {
        /**
         * Built lazily on first use and then shared by every CellSerializer instance.
         */
        private val gson by lazy { Gson() }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Cell<CellIdentity, CellSignalStrength>? {
        if (json == null) {
            return null
        }

        val jsonObject = json as JsonObject
        val cellType = jsonObject.get("type").asInt.let { CellType.fromValue(it) }

        // For UNKNOWN the "identity" key is not read at all, and Cell.UnknownCell supplies a fixed
        // identity.
        val cellIdentity = if (cellType == CellType.UNKNOWN) {
            Cell.UnknownCell.identity
        } else {
            gson.fromJson<CellIdentity?>(jsonObject.get("identity").asJsonObject, cellType.model.identityType) as CellIdentity
        }

        // Null when the key is absent or the cell is UNKNOWN, so the cell is then created without
        // signal strength.
        val signalStrength = jsonObject.get("signalStrength")?.takeIf {
            cellType != CellType.UNKNOWN
        }?.let {
            gson.fromJson<CellSignalStrength?>(it.asJsonObject, cellType.model.signalType) as CellSignalStrength
        }

        // A missing timestamp becomes 0 millis, and serialize leaves out timestamps that are not
        // positive, so a date of 0 survives a round trip.
        val date = jsonObject.get("timestamp")?.let { WeplanDate(it.asLong) } ?: WeplanDate(0L)
        val connectionStatus = jsonObject.get("connectionStatus")?.let { CellConnectionStatus.fromCode(it.asInt) } ?: CellConnectionStatus.Unknown
        val connectionInfo = CellConnectionInfo(date, connectionStatus)

        // The secondary signal is assigned after Cell.create, and only when "secondaryType" is
        // present and not UNKNOWN and "secondarySignalStrength" also exists.
        return Cell.create(cellIdentity, signalStrength, connectionInfo).also { cell ->

            val secondaryTypeInt = jsonObject.get("secondaryType")
            if (secondaryTypeInt != null) {
                val secondaryType = CellType.fromValue(secondaryTypeInt.asInt)
                if (secondaryType != null && secondaryType != CellType.UNKNOWN) {

                    jsonObject.get("secondarySignalStrength")?.let {
                        val secondarySignalStrength: CellSignalStrength = gson
                            .fromJson(it.asJsonObject, secondaryType.model.signalType)
                        cell.secondaryCellSignal = secondarySignalStrength
                    }

                }

            }
        }
    }

    override fun serialize(src: Cell<CellIdentity, CellSignalStrength>?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        if (src == null) {
            return null
        }

        val jsonObject = JsonObject()
        jsonObject.addProperty("type", src.type.code)
        src.connection.let { connection ->
            if (!connection.isEmpty) {
                if (connection.date.millis > 0L) { // Avoid serialization of default timestamp
                    jsonObject.addProperty("timestamp", connection.date.millis)
                }
                jsonObject.addProperty("connectionStatus", connection.connectionStatus.code)
            }
        }

        if (src.type != CellType.UNKNOWN) { // UNKNOWN cells skip identity and signal strength; the identity is restored on deserialization
            src.identity.let {
                // Serialized with the object's own jsonType, so Gson uses that type rather than
                // the declared CellIdentity.
                jsonObject.add("identity", gson.toJsonTree(it, it.jsonType))
            }

            src.signalStrength?.let {
                jsonObject.add("signalStrength", gson.toJsonTree(it, it.jsonType))
            }
        }

        // The secondary type code is stored beside its signal because deserialize needs it to pick
        // the signal class; UNKNOWN secondary signals are dropped.
        src.secondaryCellSignal?.let { secondarySignalStrength ->
            if (secondarySignalStrength.type != CellType.UNKNOWN) {
                jsonObject.addProperty("secondaryType", secondarySignalStrength.type.code)

                jsonObject.add("secondarySignalStrength", gson.toJsonTree(secondarySignalStrength, secondarySignalStrength.jsonType))

            }
        }

        return jsonObject
    }
}
