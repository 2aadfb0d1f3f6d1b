/*
 * Extends the generic cell signal strength JSON with CDMA and EVDO readings and reads the combined
 * object back as a read-only view. serialize first lets CellSignalStrengthSerializer build the
 * base object. It then adds each CDMA or EVDO value that is not Int.MAX_VALUE, so that value marks
 * a missing reading on both sides. The view parses every key once at construction. It reads the
 * shared base keys through CellSignalStrengthSerializer.SignalKeys and this file's own keys
 * through Fields.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CdmaCellSignalStrength
import com.zalrobex.weplansdk.CellSource
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class CdmaCellSignalStrengthSerializer: ItemSerializer<CdmaCellSignalStrength> {

    override fun serialize(src: CdmaCellSignalStrength, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {

        // A new base serializer is made on each call. Its result must be a JsonObject, or the cast
        // below throws ClassCastException.
        val serializer = CellSignalStrengthSerializer()
        val baseJson = serializer.serialize(src, typeOfSrc, context) as JsonObject

        return baseJson.apply {
            // Each reading is written only when present. With cdmaDbm -85 and evdoSnr
            // Int.MAX_VALUE, cdmadbm is written and evdoSnr is left out. The reader then returns
            // Int.MAX_VALUE for evdoSnr, so the value survives the round trip.
            if (src.getCdmaDbm() != Int.MAX_VALUE) {
                addProperty(Fields.cdmaDBM, src.getCdmaDbm())
            }
            if (src.getCdmaEcio() != Int.MAX_VALUE) {
                addProperty(Fields.cdmaEcio, src.getCdmaEcio())
            }
            if (src.getCdmaLevel() != Int.MAX_VALUE) {
                addProperty(Fields.cdmaLevel, src.getCdmaLevel())
            }
            if (src.getEvdoDbm() != Int.MAX_VALUE) {
                addProperty(Fields.evdoDbm, src.getEvdoDbm())
            }
            if (src.getEvdoEcio() != Int.MAX_VALUE) {
                addProperty(Fields.evdoEcio, src.getEvdoEcio())
            }
            if (src.getEvdoLevel() != Int.MAX_VALUE) {
                addProperty(Fields.evdoLevel, src.getEvdoLevel())
            }
            if (src.getEvdoSnr() != Int.MAX_VALUE) {
                addProperty(Fields.evdoSnr, src.getEvdoSnr())
            }
        }
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CdmaCellSignalStrength? {
        // The input must be a JSON object; the cast throws for any other element kind.
        return JsonCdmaCellSignalStrength(json as JsonObject)
    }

    private class JsonCdmaCellSignalStrength(jsonObject: JsonObject): CdmaCellSignalStrength {

        /**
         * The source key is mapped with CellSource.fromValue and becomes CellSource.Unknown when
         * absent.
         */
        override val source = jsonObject.get(Fields.source)?.let { CellSource.Companion.fromValue(it.asInt) } ?: CellSource.Unknown
        /**
         * Every CDMA and EVDO value falls back to Int.MAX_VALUE when its key is missing, which
         * matches the values serialize skips.
         */
        private val cdmaDbm: Int = if(jsonObject.has(Fields.cdmaDBM)) jsonObject[Fields.cdmaDBM].asInt else Int.MAX_VALUE
        private val cdmaEcio: Int = if(jsonObject.has(Fields.cdmaEcio)) jsonObject[Fields.cdmaEcio].asInt else Int.MAX_VALUE
        private val cdmaLevel: Int = if(jsonObject.has(Fields.cdmaLevel)) jsonObject[Fields.cdmaLevel].asInt else Int.MAX_VALUE
        private val evdoDbm: Int = if(jsonObject.has(Fields.evdoDbm)) jsonObject[Fields.evdoDbm].asInt else Int.MAX_VALUE
        private val evdoEcio: Int = if(jsonObject.has(Fields.evdoEcio)) jsonObject[Fields.evdoEcio].asInt else Int.MAX_VALUE
        private val evdoLevel: Int = if(jsonObject.has(Fields.evdoLevel)) jsonObject[Fields.evdoLevel].asInt else Int.MAX_VALUE
        private val evdoSnr: Int = if(jsonObject.has(Fields.evdoSnr)) jsonObject[Fields.evdoSnr].asInt else Int.MAX_VALUE

        // Keys shared with the generic signal strength serializer
        private val signalKeys: CellSignalStrengthSerializer.SignalKeys = CellSignalStrengthSerializer.SignalKeys.instance
        /**
         * The base keys have their own fallbacks: Int.MAX_VALUE for the dbm key, 99 for the asu
         * level key and 0 for the level key.
         */
        private val signalStrength: Int = if(jsonObject.has(signalKeys.dbmKey)) jsonObject[signalKeys.dbmKey].asInt else Int.MAX_VALUE
        private val bitErrorRate: Int = if(jsonObject.has(signalKeys.asuLevelKey)) jsonObject[signalKeys.asuLevelKey].asInt else 99
        private val timingAdvance: Int = if(jsonObject.has(signalKeys.levelKey)) jsonObject[signalKeys.levelKey].asInt else 0

        override fun getDbm(): Int {
            return signalStrength
        }

        override fun getCdmaDbm(): Int {
            return cdmaDbm
        }

        override fun getEvdoLevel(): Int {
            return evdoLevel
        }

        override fun getCdmaLevel(): Int {
            return cdmaLevel
        }

        /**
         * Returns the value read under the shared asu level key, or 99 when that key was missing.
         */
        override fun getAsuLevel(): Int {
            return bitErrorRate
        }

        override fun getEvdoSnr(): Int {
            return evdoSnr
        }

        override fun getEvdoEcio(): Int {
            return evdoEcio
        }


        override fun getCdmaEcio(): Int {
            return cdmaEcio
        }

        override fun getEvdoDbm(): Int {
            return evdoDbm
        }

    }

    /**
     * Keys for the CDMA and EVDO values. cdmaDBM maps to the lowercase key cdmadbm, so the writer
     * and the reader must keep using the same constant.
     */
    private object Fields {

        const val source = "source"
        const val cdmaDBM = "cdmadbm"
        const val cdmaEcio = "cdmaEcio"
        const val cdmaLevel = "cdmaLevel"
        const val evdoDbm = "evdoDbm"
        const val evdoEcio = "evdoEcio"
        const val evdoLevel = "evdoLevel"
        const val evdoSnr = "evdoSnr"

    }


}
