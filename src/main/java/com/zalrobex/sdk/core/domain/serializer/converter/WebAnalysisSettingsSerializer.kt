/*
 * Converts web analysis settings to and from a JSON object with the keys "loadWaitMillis" and
 * "maxWaitMillis". serialize reads both times from any WebAnalysisSettings, and deserialize wraps
 * the object in JsonWebAnalysisSettings, which reads both values once, at construction.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.WebAnalysisSettings
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class WebAnalysisSettingsSerializer: ItemSerializer<WebAnalysisSettings> {

    companion object

    class JsonWebAnalysisSettings(json: JsonObject) : WebAnalysisSettings {

        // Missing values fall back to the default settings
        override val loadWaitTimeMillis: Long =
            json.get("loadWaitMillis")?.asLong ?: WebAnalysisSettings.Default.loadWaitTimeMillis

        override val maxWaitTimeMillis: Long =
            json.get("maxWaitMillis")?.asLong ?: WebAnalysisSettings.Default.maxWaitTimeMillis

        override fun toJsonString(): String = super.toJsonString()
    }

    override fun serialize(
        src: WebAnalysisSettings?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = JsonObject()
        // A null source gives an empty object, which deserialize turns back into settings that
        // hold both default values.
        if (src == null) return jsonObject

        jsonObject.addProperty("loadWaitMillis", src.loadWaitTimeMillis)
        jsonObject.addProperty("maxWaitMillis", src.maxWaitTimeMillis)

        return jsonObject
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): WebAnalysisSettings? {
        if (json == null) return null
        // A non-object element fails this cast with a ClassCastException.
        return JsonWebAnalysisSettings(json as JsonObject)
    }
}
