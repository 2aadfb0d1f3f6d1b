/*
 * Converts a ping result to a JSON object with nested "latency" and "jitter" objects plus "count"
 * and "success" integers, and back again. One lazily built Gson from GsonFactory, shared by both
 * directions, handles the two nested types. Reading fills every field once in
 * DeserializedPingResult's constructor.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.controller.kpi.throughput.speedtest.acquisition.worker.ping.PingResult
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.GsonFactory
import com.zalrobex.weplansdk.PingInfo
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext

import java.lang.reflect.Type

internal class SpeedTestPingResultSerializer : ItemSerializer<PingResult> {

    override fun serialize(
        src: PingResult?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        src ?: return null
        return JsonObject().apply {
            // getDetails is stored under "latency" and getSummary under "jitter"; the reader uses
            // the same pairing.
            add("latency", gson.toJsonTree(src.getDetails(), PingInfo.PingResult2.Latency::class.java))
            add("jitter", gson.toJsonTree(src.getSummary(), PingInfo.PingResult2.Jitter::class.java))
            addProperty("count", src.getCount())
            addProperty("success", src.getErrorCount())
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PingResult? {
        json ?: return null
        return DeserializedPingResult(json as JsonObject)
    }

    class DeserializedPingResult(json: JsonObject): PingResult {
        private val latency: PingInfo.PingResult2.Latency = PingInfo.PingResult2.Latency::class.java.let {
            gson.fromJson(json.get("latency"), it)
        }
        private val jitter: PingInfo.PingResult2.Jitter = PingInfo.PingResult2.Jitter::class.java.let {
            gson.fromJson(json.get("jitter"), it)
        }
        /**
         * No fallback here: a missing "count" or "success" key makes json.get return null, and
         * asInt on it throws NullPointerException.
         */
        private val count = json.get("count").asInt
        private val success = json.get("success").asInt

        override fun getDetails(): PingInfo.PingResult2.Latency = latency

        override fun getSummary(): PingInfo.PingResult2.Jitter = jitter

        override fun getCount(): Int = count

        override fun getErrorCount(): Int = success
    }
    companion object {

        /**
         * Built on first use and then reused; Kotlin's default lazy is synchronized, so concurrent
         * first calls create it only once.
         */
        private val gson: Gson by lazy {
            GsonFactory.create(
                listOf(
                    PingInfo.PingResult2.Latency::class.java,
                    PingInfo.PingResult2.Jitter::class.java
                )
            )
        }
    }
}
