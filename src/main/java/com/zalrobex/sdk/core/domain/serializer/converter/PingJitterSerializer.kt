/*
 * Writes ping jitter as min, max and avg rounded to three decimals, and reads it back into a
 * JsonPingJitter. The value -1.0 marks a missing sample in both directions. Serialize writes
 * nothing when any field holds -1.0, and reading fills each absent key with -1.0, so an invalid
 * sample stays invalid after a round trip.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.PingInfo
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type
import java.util.Locale

class PingJitterSerializer: ItemSerializer<PingInfo.PingResult2.Jitter> {
    override fun serialize(
        src: PingInfo.PingResult2.Jitter,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement =
        JsonObject().apply {
            // A single -1.0 is enough to drop all three keys and leave an empty object. For
            // example, min 2.0, max -1.0 and avg 3.0 serialize to {}.
            if (src.isValidSample()) {
                // round keeps three decimals, so 4.56789 becomes 4.568. If formatting or parsing
                // throws, round yields -1.0, which a reader then treats as missing.
                addProperty("min", src.min.round())
                addProperty("max", src.max.round())
                addProperty("avg", src.avg.round())
            }
        }

    private fun PingInfo.PingResult2.Jitter.isValidSample(): Boolean = min != -1.0 && max != -1.0 && avg != -1.0

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PingInfo.PingResult2.Jitter =
        JsonPingJitter(
            jsonObject = json as JsonObject
        )

    // Formatted in English, so digits and decimal point read back whatever the device locale
    private fun Double.round(n: Int = 3): Double =
        try {
            "%.${n}f".format(Locale.ENGLISH, this).toDouble()
        } catch (error: Exception) {
            -1.0
        }

    class JsonPingJitter(
        jsonObject: JsonObject
    ): PingInfo.PingResult2.Jitter {
        private val min: Double = jsonObject.readDouble("min")
        private val max: Double = jsonObject.readDouble("max")
        private val avg: Double = jsonObject.readDouble("avg")

        // Missing or malformed values are read as -1.0
        private fun JsonObject.readDouble(name: String): Double =
            try {
                if (has(name)) get(name).asDouble else -1.0
            } catch (error: NumberFormatException) {
                -1.0
            }

        override fun getMax(): Double = max
        override fun getMin(): Double = min
        override fun getAvg(): Double = avg
    }
}
