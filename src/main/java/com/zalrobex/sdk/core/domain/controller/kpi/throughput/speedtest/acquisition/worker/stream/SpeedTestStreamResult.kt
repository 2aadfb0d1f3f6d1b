/*
 * Represents a speed-test stream result, with a summary of type SpeedTestError and details of type
 * SpeedTestStats, and converts it to and from JSON. The conversion uses one serializer shared by
 * all instances, which a factory creates on first use.
 */
package com.zalrobex.sdk.core.domain.controller.kpi.throughput.speedtest.acquisition.worker.stream

import com.zalrobex.weplansdk.SpeedTestError
import com.zalrobex.weplansdk.SpeedTestStats
import com.google.gson.reflect.TypeToken

public interface SpeedTestStreamResult {
    public val summary: SpeedTestError
    public val details: SpeedTestStats

    public fun toJsonString(): String = serializer.serialize(this)

    public companion object {
        private val serializerLazy = lazy { SpeedTestStreamResultSerializerFactory.invoke() }

        private val serializer get() = serializerLazy.value

        // A null input returns null without creating the serializer. Any other string goes to the
        // shared serializer's parse.
        public fun fromJson(json: String?): SpeedTestStreamResult? {
            return when (json) {
                null -> null
                else -> serializer.parse(json)
            }
        }

        private val listType = object : TypeToken<List<SpeedTestStreamResult>>() {}
    }
}
