/*
 * Converts GSM signal-strength readings to and from Gson JSON. Serialization lets
 * CellSignalStrengthSerializer write the shared fields and then adds the GSM-only ones to the same
 * object. Deserialization wraps the JsonObject in a view that parses each field on first use and
 * uses a fixed default for any missing key.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CellSource
import com.zalrobex.weplansdk.GsmCellSignalStrength
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class GsmCellSignalStrengthSerializer : ItemSerializer<GsmCellSignalStrength> {
    override fun serialize(src: GsmCellSignalStrength, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // The base serializer must return a JsonObject, because this cast throws
        // ClassCastException on any other element; the GSM keys are then added to that object.
        val jobj = CellSignalStrengthSerializer().serialize(src, typeOfSrc, context) as JsonObject
        jobj.putIfValid("signalStrength", src.getSignalStrength())
        jobj.putIfValid("bitErrorRate", src.getBitErrorRate())
        jobj.putIfValid("timingAdvance", src.getTimingAdvance())
        return jobj
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): GsmCellSignalStrength {
        return JsonCellSignalStrength(json as JsonObject)
    }

    // Int.MAX_VALUE marks a value that is not available and is left out
    private fun JsonObject.putIfValid(name: String, value: Int) {
        if (value == Int.MAX_VALUE) return

        addProperty(name, value)
    }

    class JsonCellSignalStrength(json: JsonObject) : GsmCellSignalStrength {

        /**
         * source is read when the object is built. Both an absent key and a code that fromValue
         * does not map give CellSource.Unknown.
         */
        override val source: CellSource = when (val it = json["source"]) {
            null -> CellSource.Unknown
            else -> CellSource.fromValue(it.asInt) ?: CellSource.Unknown
        }

        /**
         * Each value is parsed only on its first getter call, so a non-numeric entry throws from
         * that getter rather than from deserialize.
         */
        private val bitErrorRateValue: Int by lazy {
            json["bitErrorRate"]?.asInt ?: 99
        }
        private val timingAdvanceValue: Int by lazy {
            // A missing timing advance becomes Int.MAX_VALUE, the marker that putIfValid skips, so
            // serializing this object again leaves the key out. Missing bitErrorRate and
            // signalStrength instead come back as 99 and would be written out.
            json["timingAdvance"]?.asInt ?: Int.MAX_VALUE
        }
        private val signalStrengthValue: Int by lazy {
            json["signalStrength"]?.asInt ?: 99
        }
        private val dbmValue: Int by lazy {
            json[CellSignalStrengthSerializer.SignalKeys.dbmKey]?.asInt ?: Int.MAX_VALUE
        }
        private val asuLevelValue: Int by lazy {
            json[CellSignalStrengthSerializer.SignalKeys.asuLevelKey]?.asInt ?: 99
        }
        private val levelValue: Int by lazy {
            json[CellSignalStrengthSerializer.SignalKeys.levelKey]?.asInt ?: 0
        }

        override fun getDbm(): Int = dbmValue
        override fun getBitErrorRate(): Int = bitErrorRateValue
        override fun getTimingAdvance(): Int = timingAdvanceValue
        override fun getSignalStrength(): Int = signalStrengthValue
        override fun getAsuLevel(): Int = asuLevelValue
    }

}
