/*
 * Writes ping round-trip latency as min, max, avg and mDev, and reads it back into a JsonPingRtt.
 * Values pass through unrounded, so 12.34567 is written with all its digits.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.PingInfo
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class PingRttSerializer: ItemSerializer<PingInfo.PingResult2.Latency> {
    override fun serialize(
        src: PingInfo.PingResult2.Latency,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement =
        JsonObject().apply {
            addProperty("min", src.min)
            addProperty("max", src.max)
            addProperty("avg", src.avg)
            addProperty("mDev", src.mDev)
        }

    /**
     * A non-object element fails the cast with ClassCastException.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): PingInfo.PingResult2.Latency =
        JsonPingRtt(
            jsonObject = json as JsonObject
        )

    class JsonPingRtt(jsonObject: JsonObject): PingInfo.PingResult2.Latency {
        // All four keys are required. Unlike JsonPingJitter, there is no -1.0 fallback, so a
        // missing key makes construction throw.
        private val min = jsonObject.get("min").asDouble
        private val max = jsonObject.get("max").asDouble
        private val avg = jsonObject.get("avg").asDouble
        private val mDev = jsonObject.get("mDev").asDouble

        override fun getMin(): Double = min

        override fun getMax(): Double = max


        override fun getAvg(): Double = avg

        override fun getMDev(): Double = mDev
    }
}
