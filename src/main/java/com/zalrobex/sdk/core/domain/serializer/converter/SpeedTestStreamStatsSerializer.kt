/*
 * Writes speed-test stats as one flat JSON object: the session statistics from
 * ThroughputSessionStatsSerializer, with three timing keys added to that same object. Reading
 * reverses this by parsing the session part first and then wrapping it with the timing fields. The
 * timing keys therefore share one object with the session keys, and any clash would overwrite a
 * session value.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.SpeedTestStats
import com.zalrobex.weplansdk.ThroughputSessionStats
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class SpeedTestStreamStatsSerializer : ItemSerializer<SpeedTestStats> {

    companion object {
        private val sessionStatsSerializer: ItemSerializer<ThroughputSessionStats> = ThroughputSessionStatsSerializer()
    }

    override fun serialize(src: SpeedTestStats?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        src ?: return null
        // Passing src works because SpeedTestStats is also session stats, and the cast holds
        // because that serializer returns a JsonObject for non-null input.
        val jsonSession = sessionStatsSerializer.serialize(src, typeOfSrc, context) as JsonObject
        return jsonSession.apply {
            addProperty("startTimestamp", src.startDate.millis)
            addProperty("endTimestamp", src.endDate.millis)
            addProperty("samplingMillis", src.samplingMillis)
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SpeedTestStats? {
        return json?.let { sessionStatsSerializer.deserialize(json, typeOfT, context) }
            ?.let { JsonSpeedTestStats(json as JsonObject, it) }
    }

    /**
     * Session statistics are forwarded to sessionStats by delegation, and only the timing fields
     * are read here: a missing timestamp becomes WeplanDate(0) and a missing sampling interval
     * takes the default.
     */
    internal class JsonSpeedTestStats(json: JsonObject, private val sessionStats: ThroughputSessionStats) :
        SpeedTestStats, ThroughputSessionStats by sessionStats {

        override val startDate = json.get("startTimestamp")?.let { WeplanDate(it.asLong) } ?: WeplanDate(0)
        override val endDate = json.get("endTimestamp")?.let { WeplanDate(it.asLong) } ?: WeplanDate(0)
        override val samplingMillis: Long = json.get("samplingMillis")?.asLong ?: SpeedTestStats.default.samplingMillis
    }
}
