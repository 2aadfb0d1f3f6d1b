/*
 * Converts LTE cell signal readings to and from Gson JSON trees. serialize lets
 * CellSignalStrengthSerializer build the common object, then appends the LTE-specific readings and
 * drops any that hold the Int.MAX_VALUE marker. deserialize wraps the JsonObject in
 * JsonLteCellSignalStrength, which reads each field on first access. For keys that are absent it
 * restores the marker, so an omitted reading comes back as unavailable.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CellSignalStrength
import com.zalrobex.weplansdk.CellSource
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

/**
 * Info: For LTE network type
 */
class LteCellSignalStrengthSerializer: ItemSerializer<CellSignalStrength> {

    override fun serialize(src: CellSignalStrength, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // The base result is cast to JsonObject so the LTE keys land in the same object as the
        // common fields. If the base serializer returned any other JsonElement, this line would
        // throw ClassCastException.
        return (CellSignalStrengthSerializer().serialize(src, typeOfSrc, context) as JsonObject).apply {
            addOptionalProperty("signalStrength", src.getSignalStrength())
            // An rsrp of -105 is written as "rsrp": -105, while an rsrp of Int.MAX_VALUE leaves
            // the key out entirely.
            addOptionalProperty("rsrp", src.getRsrp())
            addOptionalProperty("rsrq", src.getRsrq())
            addOptionalProperty("rssnr", src.getRssnr())
            addOptionalProperty("cqi", src.getCqi())
            addOptionalProperty("timingAdvance", src.getTimingAdvance())
            addOptionalProperty("rssi", src.getRssi())
        }
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CellSignalStrength {
        // Only the cast happens here. A non-object element throws at once, but a key holding the
        // wrong type only fails when its getter is first called.
        return JsonLteCellSignalStrength(json as JsonObject)
    }

    // Int.MAX_VALUE marks an unavailable value, which is left out of the JSON
    private fun JsonObject.addOptionalProperty(name: String, value: Int) {
        if (value != Int.MAX_VALUE) {
            addProperty(name, value)
        }
    }

    class JsonLteCellSignalStrength(
        json: JsonObject
    ): CellSignalStrength {

        /**
         * Unlike the other fields, the source is read eagerly, and a missing source key yields
         * CellSource.Unknown.
         */
        private val source: CellSource =
            json.get("source")?.let { sourceJson -> CellSource.get(sourceJson.asInt) } ?: CellSource.Unknown

        private val dbmValue: Int by lazy { json.get(CellSignalStrengthSerializer.SignalKeys.dbmKey)?.asInt ?: Int.MAX_VALUE }
        /**
         * A missing ASU level defaults to 99 rather than Int.MAX_VALUE.
         */
        private val asuLevelValue: Int by lazy { json.get(CellSignalStrengthSerializer.SignalKeys.asuLevelKey)?.asInt ?: 99 }
        private val channel: Int by lazy { json.get(CellSignalStrengthSerializer.SignalKeys.levelKey)?.asInt ?: 0 }

        /**
         * Each LTE key missing from the JSON defaults to Int.MAX_VALUE, the same marker that makes
         * serialize omit the key, so an unavailable reading survives a round trip.
         */
        private val timingAdvanceValue: Int by lazy { json.get("timingAdvance")?.asInt ?: Int.MAX_VALUE }
        private val rssiValue: Int by lazy { json.get("rssi")?.asInt ?: Int.MAX_VALUE }
        private val signalStrengthValue: Int by lazy { json.get("signalStrength")?.asInt ?: Int.MAX_VALUE }
        private val rsrpValue: Int by lazy { json.get("rsrp")?.asInt ?: Int.MAX_VALUE }
        private val rsrqValue: Int by lazy { json.get("rsrq")?.asInt ?: Int.MAX_VALUE }
        private val rssnrValue: Int by lazy { json.get("rssnr")?.asInt ?: Int.MAX_VALUE }
        private val cqiValue: Int by lazy { json.get("cqi")?.asInt ?: Int.MAX_VALUE }

        override fun getDbm(): Int {
            return dbmValue
        }

        override fun getRsrp(): Int {
            return rsrpValue
        }

        override fun getRsrq(): Int {
            return rsrqValue
        }

        override fun getRssi(): Int {
            return rssiValue
        }

        override fun getRssnr(): Int {
            return rssnrValue
        }

        override fun getSignalStrength(): Int {
            return signalStrengthValue
        }

        override fun getSource(): CellSource {
            return source
        }

        override fun getTimingAdvance(): Int {
            return timingAdvanceValue
        }

        override fun getCqi(): Int {
            return cqiValue
        }

        override fun getAsuLevel(): Int {
            return asuLevelValue
        }
    }
}
