/*
 * Maps a ConnectedDevice to a JsonObject with "ip" and "mac", and back into JsonConnectedDevice,
 * which reads those keys from the JsonObject it keeps only when its getters are first called. Null
 * input gives null in both directions.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.controller.kpi.network.devices.model.ConnectedDevice
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class ConnectedDeviceSerializer : ItemSerializer<ConnectedDevice> {

    /**
     * Because the reads are lazy, a missing or non-string key fails on the first getIp or getHost
     * call, not during deserialize.
     */
    class JsonConnectedDevice constructor(json: JsonObject) : ConnectedDevice {
        private val ipAddress: String by lazy { json.get("ip").asString }
        private val mac: String by lazy { json.get("mac").asString }

        override fun getIp(): String {
            return ipAddress
        }

        override fun getHost(): String {
            return mac
        }
    }

    companion object {

    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ConnectedDevice? {
        if (json == null) {
            return null
        }

        return JsonConnectedDevice(json as JsonObject)
    }

    override fun serialize(
        src: ConnectedDevice?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        if (src == null) {
            return null
        }

        val jsonObject = JsonObject()
        jsonObject.addProperty("ip", src.getIp())
        // The getHost value goes under "mac", the key JsonConnectedDevice reads back for getHost.
        jsonObject.addProperty("mac", src.getHost())

        return jsonObject
    }
}
