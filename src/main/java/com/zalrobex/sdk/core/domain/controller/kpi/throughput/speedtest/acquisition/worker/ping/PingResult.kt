/*
 * Represents a ping measurement (a jitter summary, latency details, a sample count and an error
 * count) and converts it to and from JSON. The conversion uses one serializer shared by all
 * instances, which a factory creates on first use.
 */
package com.zalrobex.sdk.core.domain.controller.kpi.throughput.speedtest.acquisition.worker.ping

import com.zalrobex.weplansdk.PingInfo
import com.google.gson.reflect.TypeToken

public interface PingResult {
    public val summary: PingInfo.PingResult2.Jitter
    public val details: PingInfo.PingResult2.Latency
    public val count: Int
    public val errorCount: Int

    public fun toJsonString(): String = serializer.serialize(this)

    public companion object {
        private val serializerLazy = lazy { PingResultSerializerFactory.invoke() }

        private val serializer get() = serializerLazy.value

        // A null input returns null without creating the serializer. Any other string goes to the
        // shared serializer's parse.
        public fun fromJson(json: String?): PingResult? {
            return when (json) {
                null -> null
                else -> serializer.parse(json)
            }
        }

        private val listType = object : TypeToken<List<PingResult>>() {}
    }
}
