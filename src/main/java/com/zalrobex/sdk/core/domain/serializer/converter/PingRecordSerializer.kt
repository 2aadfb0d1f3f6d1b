/*
 * Converts a single ping reply record to a JSON object and back into a JsonPingRecord. The record
 * holds packet size, url, ip, ICMP sequence, TTL and time, and the JSON object uses the same six
 * keys. All values are read once, at construction.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.PingInfo
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class PingRecordSerializer: ItemSerializer<PingInfo.PingRecord> {
    override fun serialize(
        src: PingInfo.PingRecord,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement =
        JsonObject().apply {
            addProperty("packetSize", src.packetSize)
            addProperty("url", src.url)
            addProperty("ip", src.ip)
            addProperty("icmpSeq", src.icmpSeq)
            addProperty("ttl", src.ttl)
            addProperty("time", src.time)
        }

    /**
     * A non-object input fails the cast with ClassCastException before any field is read.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): PingInfo.PingRecord =
        JsonPingRecord(
            jsonObject = json as JsonObject
        )

    class JsonPingRecord(
        jsonObject: JsonObject
    ): PingInfo.PingRecord {

        // All six keys are required. A missing key makes get return null, so construction throws
        // instead of falling back to a default.
        private val packetSize: Int = jsonObject.get("packetSize").asInt
        private val url: String = jsonObject.get("url").asString
        private val ip: String = jsonObject.get("ip").asString
        private val icmpSeq: Int = jsonObject.get("icmpSeq").asInt
        private val ttl: Int = jsonObject.get("ttl").asInt
        // Time is a Double here, so a value such as 12.4 keeps its fraction, unlike the Int time
        // of the packet summary.
        private val time: Double = jsonObject.get("time").asDouble

        override fun getPacketSize(): Int = packetSize

        override fun getUrl(): String = url

        override fun getIp(): String = ip

        override fun getIcmpSeq(): Int = icmpSeq

        override fun getTtl(): Int = ttl

        override fun getTime(): Double = time

    }
}
