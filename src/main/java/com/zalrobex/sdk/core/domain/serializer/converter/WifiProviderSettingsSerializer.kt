/*
 * Converts Wi-Fi provider settings to and from a JSON object, storing the database date as its
 * millis value under "remoteDatabaseTimestamp" and the provider URLs as a string array.
 * JsonWifiProviderSettings reads each key once, at construction, and falls back to
 * WifiProviderSettings.Default for any key that is missing.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.WifiProviderSettings
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class WifiProviderSettingsSerializer: ItemSerializer<WifiProviderSettings> {

    companion object {
        private val gson: Gson by lazy { Gson() }
        /**
         * The TypeToken keeps the String element type that a plain List class would lose, so the
         * URL array is read and written as List<String>.
         */
        private val listType: Type = object: TypeToken<List<String>>() {}.type
    }

    class JsonWifiProviderSettings(json: JsonObject) : WifiProviderSettings {
        /**
         * The stored millis are wrapped back into a WeplanDate; the default date is used only when
         * the key is missing.
         */
        override val remoteDatabaseDate: WeplanDate =
            json.get("remoteDatabaseTimestamp")?.asLong?.let { WeplanDate(it) } ?: WifiProviderSettings.Default.remoteDatabaseDate

        override val isSsidInfoEnabled: Boolean =
            json.get("ssidInfoEnabled")?.asBoolean ?: WifiProviderSettings.Default.isSsidInfoEnabled

        /**
         * Like the other fields, this falls back to the default when "ipProviderList" is missing.
         */
        override val ipProviderUrlList: List<String> =
            gson.fromJson<List<String>>(json.getAsJsonArray("ipProviderList"), listType)
                ?: WifiProviderSettings.Default.ipProviderUrlList

        override val validDaysForUnknownWifi: Int =
            json.get("unknownValidDays")?.asInt ?: WifiProviderSettings.Default.validDaysForUnknownWifi

        override fun canUseWifiIdentityInfo(): Boolean {
            return super.canUseWifiIdentityInfo()
        }
    }

    override fun serialize(
        src: WifiProviderSettings?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // Unlike the web analysis serializer, a null source gives null rather than an empty
        // object.
        if (src == null) return null
        val jsonObject = JsonObject()
        jsonObject.addProperty("ssidInfoEnabled", src.isSsidInfoEnabled)
        jsonObject.addProperty("remoteDatabaseTimestamp", src.remoteDatabaseDate.millis)
        jsonObject.add("ipProviderList", gson.toJsonTree(src.ipProviderUrlList, listType))
        jsonObject.addProperty("unknownValidDays", src.validDaysForUnknownWifi)
        return jsonObject
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): WifiProviderSettings? {
        if (json == null) return null
        // A non-object element fails this cast with a ClassCastException.
        return JsonWifiProviderSettings(json as JsonObject)
    }

}
