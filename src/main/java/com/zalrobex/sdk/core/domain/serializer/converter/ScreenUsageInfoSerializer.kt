/*
 * Converts screen usage to a JSON object and back into a JsonScreenUsageInfo. Screen usage is a
 * screen state plus optional on and off elapsed times. Null maps to null in both directions. The
 * state is stored as its int value and mapped back through ScreenState.get.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.ScreenState
import com.zalrobex.weplansdk.ScreenUsageInfo
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class ScreenUsageInfoSerializer: ItemSerializer<ScreenUsageInfo> {

    companion object {
        private const val SCREEN_STATE_FIELD = "screenState"
        private const val SCREEN_ON_ELAPSED_TIME_FIELD = "screenOnElapsedTime"
        private const val SCREEN_OFF_ELAPSED_TIME_FIELD = "screenOffElapsedTime"
    }

    override fun serialize(src: ScreenUsageInfo?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        if (src == null) return null

        return JsonObject().apply {
            addProperty(SCREEN_STATE_FIELD, src.screenState.value)
            addProperty(SCREEN_ON_ELAPSED_TIME_FIELD, src.screenOnElapsedTime)
            addProperty(SCREEN_OFF_ELAPSED_TIME_FIELD, src.screenOffElapsedTime)
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ScreenUsageInfo? {
        if (json == null) return null
        // The element must be a JSON object, or the cast throws ClassCastException.
        return JsonScreenUsageInfo(json as JsonObject)
    }

    class JsonScreenUsageInfo(jsonObject: JsonObject): ScreenUsageInfo {

        /**
         * screenState is the only required key. If it is absent, get returns null and construction
         * throws.
         */
        override val screenState = ScreenState.get(jsonObject.get(SCREEN_STATE_FIELD).asInt)
        /**
         * The elapsed times are optional and read as Long. For example, an object with
         * screenOnElapsedTime 5000 but no off key gives an on time of 5000 and a null off time.
         */
        override val screenOnElapsedTime = if (jsonObject.has(SCREEN_ON_ELAPSED_TIME_FIELD)) {
            jsonObject.get(SCREEN_ON_ELAPSED_TIME_FIELD).asLong
        } else null

        override val screenOffElapsedTime = if (jsonObject.has(SCREEN_OFF_ELAPSED_TIME_FIELD)) {
            jsonObject.get(SCREEN_OFF_ELAPSED_TIME_FIELD).asLong
        } else null
    }
}
