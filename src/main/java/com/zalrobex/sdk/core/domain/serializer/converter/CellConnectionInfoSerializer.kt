/*
 * Writes a CellConnectionInfo as a JSON object of its registration flag, connection status value
 * and date as a millisecond count, and reads it back as a read-only view. Each value is parsed
 * once when the view is built, and a missing key gives a fixed fallback instead of an error.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.CellConnectionInfo
import com.zalrobex.weplansdk.CellConnectionStatus
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class CellConnectionInfoSerializer: ItemSerializer<CellConnectionInfo> {

    override fun serialize(src: CellConnectionInfo?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
        // A null source yields null, not an empty object.
        src ?: return null
        return JsonObject().apply {
            addProperty(Fields.Registered, src.isRegistered)
            addProperty(Fields.ConnectionStatus, src.getConnectionStatus().value())
            addProperty(Fields.Timestamp, src.date.millis)
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): CellConnectionInfo? {
        json ?: return null
        // Non-object JSON makes the cast throw ClassCastException.
        return JsonCellConnectionInfo(json as JsonObject)
    }

    companion object

    private object Fields {
        const val Registered = "registered"
        const val ConnectionStatus = "connectionStatus"
        const val Timestamp = "timestamp"
    }


    private class JsonCellConnectionInfo(json: JsonObject): CellConnectionInfo {
        /**
         * A missing registered key reads as false.
         */
        override val isRegistered: Boolean = with(json) {
            get(Fields.Registered)?.asBoolean ?: false
        }

        /**
         * The int status is mapped with CellConnectionStatus.fromValue; a missing key gives
         * Unknown.
         */
        private val connectionStatus: CellConnectionStatus = with(json) {
            get(Fields.ConnectionStatus)?.asInt?.let { CellConnectionStatus.Companion.fromValue(it) } ?: CellConnectionStatus.Unknown
        }

        /**
         * A missing timestamp gives WeplanDate(0L) rather than any current time.
         */
        override val date: WeplanDate = with(json) {
            get(Fields.Timestamp)?.asLong?.let { WeplanDate(it) } ?: WeplanDate(0L)
        }

        override fun getConnectionStatus(): CellConnectionStatus {
            return connectionStatus
        }
    }
}
