/*
 * Writes market share settings as a JSON object whose install types and app states are arrays of
 * their integer values, and reads them back into JsonMarketShareSettings. serialize maps each
 * entry to its value and builds the arrays with the shared Gson instance and List<Int> type from
 * the companion. The reader parses every field in its constructor, so a malformed object fails at
 * deserialize time rather than on later access.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.AppState
import com.zalrobex.weplansdk.InstalledApp.InstallType
import com.zalrobex.weplansdk.MarketShareSettings
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class MarketShareSettingsSerializer: ItemSerializer<MarketShareSettings> {
    /**
     * A null source yields null, and deserialize likewise returns null for a null element.
     */
    override fun serialize(src: MarketShareSettings?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            JsonObject().apply {
                // A list of two install types becomes a two-element JSON array holding their
                // values, in the same order.
                add("installTypes", gson.toJsonTree(it.installTypes.map { installType -> installType.value }, type))
                add("appStates", gson.toJsonTree(it.appStates.map { appState -> appState.value }, type))
                addProperty("maxDays", it.maxDays)
                addProperty("sendAppName", it.sendAppName)
            }
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MarketShareSettings? {
        return json?.let { JsonMarketShareSettings(it as JsonObject) }
    }

    class JsonMarketShareSettings(
        json: JsonObject,
    ): MarketShareSettings {
        /**
         * All four keys are required: a missing key makes get return null, and the asInt or
         * asBoolean call on it then throws.
         */
        override val maxDays: Int = json["maxDays"].asInt
        override val installTypes: List<InstallType> = parseInstallTypes(json)
        override val appStates: List<AppState> = parseAppStates(json)
        override val sendAppName: Boolean = json["sendAppName"].asBoolean

        companion object {
            private fun parseInstallTypes(json: JsonObject): List<InstallType> {
                // Each array element must be a number, and it is turned back into an entry through
                // InstallType.get with the order kept.
                return json["installTypes"]
                    .asJsonArray.map { it.asInt }.map { InstallType.get(it) }
            }

            private fun parseAppStates(json: JsonObject): List<AppState> {
                return json["appStates"]
                    .asJsonArray.map { it.asInt }.map { AppState.get(it) }
            }
        }
    }

    companion object {
        /**
         * A single lazily built Gson and List<Int> type are used by serialize.
         * The passed-in context is not used.
         */
        private val gson: Gson by lazy { Gson() }
        private val type: Type by lazy { object: TypeToken<List<Int>>(){}.type }
    }
}
