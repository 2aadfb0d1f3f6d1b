/*
 * Stores the app's and the SDK's process importance as two int values in a JSON object, and
 * rebuilds a JsonProcessStatusInfo from them. Null maps to null in both directions.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.ImportanceLevel
import com.zalrobex.weplansdk.ProcessStatusInfo
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class ProcessStatusInfoSerializer: ItemSerializer<ProcessStatusInfo> {

    companion object {
        private const val APP_IMPORTANCE_FIELD = "appImportance"
        private const val SDK_IMPORTANCE_FIELD = "sdkImportance"
    }

    override fun serialize(src: ProcessStatusInfo?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        if (src == null) return null

        return JsonObject().apply {
            // Each ImportanceLevel is written as its value, which JsonProcessStatusInfo turns back
            // into a level through ImportanceLevel.get.
            addProperty(APP_IMPORTANCE_FIELD, src.appImportance.value)
            addProperty(SDK_IMPORTANCE_FIELD, src.sdkImportance.value)
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ProcessStatusInfo? {
        if (json == null) return null

        // Any element other than a JSON object fails the cast with ClassCastException.
        return JsonProcessStatusInfo(json as JsonObject)
    }

    class JsonProcessStatusInfo(json: JsonObject): ProcessStatusInfo {

        /**
         * An absent key yields ImportanceLevel.UNKNOWN instead of an error, so {} reads as two
         * UNKNOWN levels.
         */
        override val appImportance = json.get(APP_IMPORTANCE_FIELD)?.asInt?.let { ImportanceLevel.get(it) } ?: ImportanceLevel.UNKNOWN
        override val sdkImportance = json.get(SDK_IMPORTANCE_FIELD)?.asInt?.let { ImportanceLevel.get(it) } ?: ImportanceLevel.UNKNOWN
    }
}
