/*
 * Stores web-analysis settings and the time of the latest analysis in a preferences store, and
 * keeps each in memory after the first read or write. Settings are written as JSON through a
 * shared Gson that sends WebSettings2 through the nested serializer. They are read back into
 * ParsedWebSettings, which fills any missing field from the defaults. Each save updates the
 * in-memory value at once and writes the preference on a background task, so a read right after a
 * save sees the new value before it is persisted.
 */
package com.zalrobex.sdk.core.repository.kpi.web

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.WebAnalysisSettings
import com.zalrobex.weplansdk.WebSettings2
import com.zalrobex.weplansdk.WebSettingsRepository
import com.zalrobex.weplansdk.PreferencesManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class PreferencesWebSettingsRepository(private val preferences: PreferencesManager) : WebSettingsRepository {

    class WebSettingsSerializer : ItemSerializer<WebSettings2> {
        companion object {
            /**
             * Gson needs this token to build a List<String>, because the list's element type is
             * erased at run time.
             */
            private val listType: Type = object : TypeToken<List<String>>() {}.type
        }

        /**
         * Every field is read once, at construction, from the JSON object. A missing key falls
         * back to WebSettings2.Default or WebAnalysisSettings.Default, so the keys here must match
         * the ones serialize writes.
         */
        class ParsedWebSettings(json: JsonObject) : WebSettings2 {

            override val urlList: List<String> = json
                .getAsJsonArray("urlList")
                ?.let {
                    gson.fromJson<List<String>>(it, listType)
                } ?: WebSettings2.Default.urlList
            /**
             * The JSON key is banDuration while the property is banTimeInMinutes; serialize writes
             * the same key, so both sides agree.
             */
            override val banTimeInMinutes: Int = json.get("banDuration")
                ?.asInt ?: WebSettings2.Default.banTimeInMinutes
            private val saveRawTiming: Boolean = json.get("saveRawTiming")
                ?.asBoolean ?: WebSettings2.Default.saveRawTimingInfo()
            /**
             * Each network profile is stored as a nested object under its own key. Only
             * WebSettings2 has a custom adapter, so Gson maps WebAnalysisSettings by its fields.
             */
            private val profile2g: WebAnalysisSettings = json
                .get("profile2g")?.asJsonObject
                ?.let {
                    gson.fromJson(it, WebAnalysisSettings::class.java)
                } ?: WebAnalysisSettings.Default

            private val profile3g: WebAnalysisSettings = json
                .get("profile3g")?.asJsonObject
                ?.let {
                    gson.fromJson(it, WebAnalysisSettings::class.java)
                } ?: WebAnalysisSettings.Default

            private val profile4g: WebAnalysisSettings = json
                .get("profile4g")?.asJsonObject
                ?.let {
                    gson.fromJson(it, WebAnalysisSettings::class.java)
                } ?: WebAnalysisSettings.Default

            private val profile5g: WebAnalysisSettings = json
                .get("profile5g")?.asJsonObject
                ?.let {
                    gson.fromJson(it, WebAnalysisSettings::class.java)
                } ?: WebAnalysisSettings.Default

            private val profileWifi: WebAnalysisSettings = json
                .get("profileWifi")?.asJsonObject
                ?.let {
                    gson.fromJson(it, WebAnalysisSettings::class.java)
                } ?: WebAnalysisSettings.Default

            override fun get2gWebAnalysisSettings(): WebAnalysisSettings = profile2g

            override fun get3gWebAnalysisSettings(): WebAnalysisSettings = profile3g

            override fun get4gWebAnalysisSettings(): WebAnalysisSettings = profile4g

            override fun get5gWebAnalysisSettings(): WebAnalysisSettings = profile5g

            override fun getWifiWebAnalysisSettings(): WebAnalysisSettings = profileWifi

            override fun saveRawTimingInfo(): Boolean = saveRawTiming
        }

        /**
         * A null source returns an empty object. Read back, that object gives a ParsedWebSettings
         * in which every value is a default.
         */
        override fun serialize(src: WebSettings2?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
            return JsonObject().apply {
                if (src == null) {
                    return this
                }
                add("urlList", gson.toJsonTree(src.urlList, listType))
                addProperty("banDuration", src.banTimeInMinutes)
                addProperty("saveRawTiming", src.saveRawTimingInfo())
                add("profile2g", gson.toJsonTree(src.get2gWebAnalysisSettings(), WebAnalysisSettings::class.java))
                add("profile3g", gson.toJsonTree(src.get3gWebAnalysisSettings(), WebAnalysisSettings::class.java))
                add("profile4g", gson.toJsonTree(src.get4gWebAnalysisSettings(), WebAnalysisSettings::class.java))
                add("profile5g", gson.toJsonTree(src.get5gWebAnalysisSettings(), WebAnalysisSettings::class.java))
                add("profileWifi", gson.toJsonTree(src.getWifiWebAnalysisSettings(), WebAnalysisSettings::class.java))
            }
        }

        /**
         * A JSON null gives null. Any other element is cast to JsonObject, so a stored array or
         * primitive throws ClassCastException.
         */
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): WebSettings2? {
            return json?.let {
                ParsedWebSettings(it as JsonObject)
            }
        }
    }

    /**
     * These are in-memory caches, and null means not loaded yet. Both are plain fields without
     * synchronization.
     */
    private var latestAnalysisDate: WeplanDate? = null
    private var settings: WebSettings2? = null
    
    private fun loadSettings(): WebSettings2? {
        // An empty string is treated as no saved settings. loadSettings then returns null, so
        // getSettings falls back to the defaults.
        val stringSettings = preferences.getStringPreference(WEB_SETTINGS)
        return if (stringSettings.isNotEmpty()) {
            gson.fromJson(stringSettings, WebSettings2::class.java)
        } else {
            null
        }
    }

    override fun saveLatestAnalysisDate(g: WeplanDate) {
        latestAnalysisDate = g
        // Only the write to preferences runs in the background; the cache above is already
        // updated.
        doAsync {
            preferences.saveLongPreference(LATEST_TIMESTAMP, g.millis)
        }
    }

    override fun getLatestAnalysisDate(): WeplanDate {
        // With nothing cached, the stored millis are read with 0 as the default, so a fresh
        // install gets WeplanDate(0). That value is also cached, so later calls skip preferences.
        return latestAnalysisDate ?: WeplanDate(preferences.getLongPreference(LATEST_TIMESTAMP, 0)).apply {
            latestAnalysisDate = this
        }
    }

    /**
     * Lookup order is the cache, then the stored JSON (cached when found), then
     * WebSettings2.Default. Default is never cached, so while nothing is stored each call reads
     * preferences again.
     */
    override fun getSettings(): WebSettings2 =
        settings
            ?: loadSettings()?.also {
                settings = it
            } ?: WebSettings2.Default

    override fun saveSettings(g: WebSettings2) {
        this.settings = g
        doAsync {
            preferences.saveStringPreference(WEB_SETTINGS, gson.toJson(g, WebSettings2::class.java))
        }
    }

    companion object {
        private const val LATEST_TIMESTAMP = "LatestWebAnalysisTimestamp"
        private const val WEB_SETTINGS = "WebSettings"

        /**
         * This lazy Gson is created on first use and shared by the repository and the serializer,
         * which calls it for nested values.
         */
        private val gson: Gson by lazy {
            GsonBuilder()
                .registerTypeAdapter(WebSettings2::class.java, WebSettingsSerializer())
                .create()
        }
    }
}
