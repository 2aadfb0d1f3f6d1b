/*
 * Converts battery and power readings to a flat JSON object and back into a JsonPowerInfo. Null
 * maps to null in both directions. Battery status travels as its int value and is turned back into
 * a BatteryStatus through BatteryStatus.get. A missing key never makes reading fail: numbers
 * default to zero and status defaults to UNKNOWN.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.BatteryStatus
import com.zalrobex.weplansdk.PowerInfo
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class PowerInfoSerializer: ItemSerializer<PowerInfo> {

    companion object {
        private const val CHARGE_COUNTER_FIELD = "chargeCounter"
        private const val CURRENT_NOW_FIELD = "currentNow"
        private const val CURRENT_AVERAGE_FIELD = "currentAverage"
        private const val CAPACITY_FIELD = "capacity"
        private const val ENERGY_COUNTER_FIELD = "energyCounter"
        private const val BATTERY_STATUS_FIELD = "batteryStatus"
    }

    override fun serialize(src: PowerInfo?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        if (src == null) return null

        return JsonObject().apply {
            addProperty(CHARGE_COUNTER_FIELD, src.chargeCounter)
            addProperty(CURRENT_NOW_FIELD, src.currentNow)
            addProperty(CURRENT_AVERAGE_FIELD, src.currentAverage)
            addProperty(CAPACITY_FIELD, src.capacity)
            addProperty(ENERGY_COUNTER_FIELD, src.energyCounter)
            // The enum is stored as its value, so reading depends on BatteryStatus.get mapping
            // that same number back.
            addProperty(BATTERY_STATUS_FIELD, src.batteryStatus.value)
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PowerInfo? {
        if (json == null) return null

        // The cast requires a JSON object and throws ClassCastException for any other element.
        return JsonPowerInfo(json as JsonObject)
    }

    class JsonPowerInfo(json: JsonObject): PowerInfo {
        /**
         * For example, {"capacity":80} gives capacity 80, every other counter 0, and batteryStatus
         * UNKNOWN.
         */
        override val chargeCounter = json.get(CHARGE_COUNTER_FIELD)?.asInt ?: 0
        override val currentNow = json.get(CURRENT_NOW_FIELD)?.asInt ?: 0
        override val currentAverage = json.get(CURRENT_AVERAGE_FIELD)?.asInt ?: 0
        override val capacity = json.get(CAPACITY_FIELD)?.asInt ?: 0
        /**
         * energyCounter is the only field read as a Long, matching its wider type.
         */
        override val energyCounter = json.get(ENERGY_COUNTER_FIELD)?.asLong ?: 0L
        override val batteryStatus = json.get(BATTERY_STATUS_FIELD)?.asInt?.let { BatteryStatus.get(it) } ?: BatteryStatus.UNKNOWN
    }
}
