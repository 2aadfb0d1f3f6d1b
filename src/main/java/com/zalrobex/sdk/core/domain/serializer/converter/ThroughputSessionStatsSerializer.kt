/*
 * Writes the seven summary figures of a throughput session (sum, avg, min, max, sdev, median and
 * count) as one JSON object, and reads them back. SpeedTestStreamStatsSerializer builds on this
 * output and adds its own keys to the same object.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.ThroughputSessionStats
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class ThroughputSessionStatsSerializer : ItemSerializer<ThroughputSessionStats> {

    companion object {
    }

    override fun serialize(src: ThroughputSessionStats?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        src ?: return null
        return JsonObject().apply {
            addProperty("sum", src.sum)
            addProperty("avg", src.avg)
            addProperty("min", src.min)
            addProperty("max", src.max)
            addProperty("sdev", src.sdev)
            addProperty("median", src.median)
            addProperty("count", src.count)
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ThroughputSessionStats? {
        if (json == null) {
            return null
        }

        return JsonThroughputSessionStats(json as JsonObject)
    }

    /**
     * Unlike the sibling readers, no key here has a fallback: all seven must be present, because
     * calling asLong, asDouble or asInt on an absent key fails while the object is being built.
     */
    internal class JsonThroughputSessionStats(json: JsonObject): ThroughputSessionStats {
        override val sum: Long = json["sum"].asLong
        override val avg: Double = json["avg"].asDouble
        override val min: Long = json["min"].asLong
        override val max: Long = json["max"].asLong
        override val sdev: Double = json["sdev"].asDouble
        override val median: Double = json["median"].asDouble
        override val count: Int = json["count"].asInt
    }
}
