/*
 * Writes a CellSignalStrength as a JsonObject holding its source code and, when set, its dbm and
 * asuLevel, under the key names in SignalKeys; the class has no reading side.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.weplansdk.CellSignalStrength
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CellSignalStrengthSerializer : JsonSerializer<CellSignalStrength> {

    object SignalKeys {
        val sourceKey = "source"
        val dbmKey = "dbm"
        val asuLevelKey = "asuLevel"
        val levelKey = "level"
    }

    override fun serialize(src: CellSignalStrength, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()
        jsonObject.addProperty(SignalKeys.sourceKey, src.source.code)
        // A dbm equal to Int.MAX_VALUE is left out entirely rather than written as 2147483647, and
        // asuLevel below follows the same rule.
        src.takeUnless { it.dbm == Int.MAX_VALUE }?.let {
            jsonObject.addProperty(SignalKeys.dbmKey, it.dbm)
        }
        src.takeUnless { it.asuLevel == Int.MAX_VALUE }?.let {
            jsonObject.addProperty(SignalKeys.asuLevelKey, it.asuLevel)
        }
        return jsonObject
    }
}
