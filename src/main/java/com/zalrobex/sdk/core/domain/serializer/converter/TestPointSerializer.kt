/*
 * Converts a speed-test server description to a flat JSON object of five strings and back, reading
 * it into a JsonTestPoint whose fields are fixed when it is built.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.controller.kpi.throughput.speedtest.acquisition.server.TestPoint
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class TestPointSerializer : ItemSerializer<TestPoint> {

    companion object {
    }

    override fun serialize(src: TestPoint?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        src ?: return null

        val json = JsonObject()
        json.addProperty("name", src.name)
        json.addProperty("server", src.server)
        json.addProperty("downloadUrl", src.downloadUrl)
        json.addProperty("uploadUrl", src.uploadUrl)
        // The property is pingURL but the key is pingUrl, and JsonTestPoint reads the same key, so
        // the two must change together.
        json.addProperty("pingUrl", src.pingURL)
        return json
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TestPoint? {

        return if (json == null) {
            null
        } else {
            JsonTestPoint(json as JsonObject)
        }
    }

    /**
     * Any missing key gives an empty string rather than null, so a partly stored object still
     * builds a complete TestPoint.
     */
    internal class JsonTestPoint(json: JsonObject) : TestPoint {
        override val name: String = json["name"]?.asString ?: ""
        override val server = json["server"]?.asString ?: ""
        override val downloadUrl = json["downloadUrl"]?.asString ?: ""
        override val uploadUrl = json["uploadUrl"]?.asString ?: ""
        override val pingURL = json["pingUrl"]?.asString ?: ""
    }
}
