/*
 * Maps a ping packet summary (transmitted, received, loss, time) to a JSON object with those four
 * keys, and back into a JsonPingPacket. Unlike the jitter converter, there is no -1.0 sentinel and
 * no rounding: values are written and read exactly as they are.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.PingInfo
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class PingPacketSerializer: ItemSerializer<PingInfo.PingResult2.PingPacket> {
    override fun serialize(
        src: PingInfo.PingResult2.PingPacket,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement =
        JsonObject().apply {
            addProperty("transmitted", src.transmitted)
            addProperty("received", src.received)
            addProperty("loss", src.loss)
            addProperty("time", src.time)
        }

    /**
     * The element must be a JSON object, or the cast throws ClassCastException.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): PingInfo.PingResult2.PingPacket =
        JsonPingPacket(
            jsonObject = json as JsonObject
        )

    class JsonPingPacket(
        jsonObject: JsonObject
    ): PingInfo.PingResult2.PingPacket {

        // Every key is required, because a missing one makes get return null and construction
        // throw. The counts and time are read as Int, while loss is read as a Double.
        private val transmitted: Int = jsonObject.get("transmitted").asInt
        private val received: Int = jsonObject.get("received").asInt
        private val loss: Double = jsonObject.get("loss").asDouble
        private val time: Int = jsonObject.get("time").asInt

        override fun getTransmitted(): Int = transmitted

        override fun getReceived(): Int = received

        override fun getLoss(): Double = loss

        override fun getTime(): Int = time
    }
}
