/*
 * Converts a speed-test stream result to and from a JSON object that holds up to two nested
 * objects: the details under "stats" and the summary under "error". Serializing leaves out a key
 * when its value is null. Deserializing leaves the matching property null when its key is absent,
 * so a result with neither part round-trips as an empty object. Both directions use one shared
 * Gson instance for the nested values.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.controller.kpi.throughput.speedtest.acquisition.worker.stream.SpeedTestStreamResult
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.GsonFactory
import com.zalrobex.weplansdk.SpeedTestError
import com.zalrobex.weplansdk.SpeedTestStats
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class SpeedTestStreamResultSerializer : ItemSerializer<SpeedTestStreamResult> {

    companion object {
        /**
         * Built on first access, then reused both by serialize and by JsonSpeedTestStreamResult,
         * which reads it through the companion.
         */
        private val gson: Gson by lazy {
            GsonFactory.create(
                    listOf(
                            SpeedTestStats::class.java,
                            SpeedTestError::class.java
                    )
            )
        }
    }

    override fun serialize(src: SpeedTestStreamResult?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        src ?: return null

        val jsonResult = JsonObject()

        src.details?.also {
            jsonResult.add(
                "stats",
                gson.toJsonTree(it, SpeedTestStats::class.java)
            )
        }

        src.summary?.also {
            jsonResult.add(
                "error",
                gson.toJsonTree(it, SpeedTestError::class.java)
            )
        }

        return jsonResult
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SpeedTestStreamResult? {
        if (json == null) {
            return null
        }

        return JsonSpeedTestStreamResult(json as JsonObject)
    }

    internal class JsonSpeedTestStreamResult(json: JsonObject): SpeedTestStreamResult {
        /**
         * Each property is parsed once, when the object is built; a missing key gives null rather
         * than a default.
         */
        override val details: SpeedTestStats? = json["stats"]?.asJsonObject?.let {
            gson.fromJson(it, SpeedTestStats::class.java)
        }
        override val summary: SpeedTestError? = json["error"]?.asJsonObject?.let {
            gson.fromJson(it, SpeedTestError::class.java)
        }
    }
}
