/*
 * Stores speed test settings and a last-test timestamp for each connection type in preferences,
 * and keeps each value in memory after the first read so later reads skip storage. Saves update
 * the in-memory copy at once and write to preferences inside doAsync, so a read right after a save
 * already sees the new value. Settings are kept as one JSON string built by a Gson adapter that
 * writes fixed keys. On reading, that adapter falls back field by field to
 * SpeedTestSettings.default when a key is absent.
 */
package com.zalrobex.sdk.core.repository.kpi.throughput.speedtest

import com.zalrobex.sdk.core.domain.controller.kpi.throughput.speedtest.acquisition.server.TestPoint
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.CellCoverage
import com.zalrobex.weplansdk.ConnectionType
import com.zalrobex.weplansdk.GsonFactory
import com.zalrobex.weplansdk.PingIcmpSettings
import com.zalrobex.weplansdk.PreferencesManager
import com.zalrobex.weplansdk.ServerSelectorType
import com.zalrobex.weplansdk.SpeedTestConfig
import com.zalrobex.weplansdk.SpeedTestSettings
import com.zalrobex.weplansdk.SpeedTestSettingsRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class PreferencesSpeedTestSettingsRepository(
    private val preferencesManager: PreferencesManager
) : SpeedTestSettingsRepository {

    /**
     * Filled on demand by getLastTestDate and directly by saveLastTestDate, so each connection's
     * preference is read at most once until it is saved again.
     */
    private val dateCache = hashMapOf<ConnectionType, WeplanDate>()
    private var settings: SpeedTestSettings? = null

    /**
     * A connection whose value is 2 maps to the key "latestSpeedtestTimestamp_2", so each
     * connection type keeps its own timestamp.
     */
    private fun buildTimestampKey(connection: ConnectionType): String = "latestSpeedtestTimestamp_${connection.value}"

    override fun getLastTestDate(connection: ConnectionType): WeplanDate {
        return dateCache[connection] ?: run {
            // With nothing stored, the fallback 0L yields WeplanDate(0). That date is cached too,
            // so later calls return it without reading preferences again.
            WeplanDate(preferencesManager.getLongPreference(buildTimestampKey(connection), 0L))
                .also { dateCache[connection] = it }
        }
    }

    override fun saveLastTestDate(connection: ConnectionType, date: WeplanDate) {
        // The cache is written before the async save, so getLastTestDate returns the new date even
        // if the background write has not finished.
        dateCache[connection] = date

        doAsync {
            preferencesManager.saveLongPreference(buildTimestampKey(connection), date.millis)
        }
    }

    override fun getSettings(): SpeedTestSettings {
        // On the first call, settings are loaded from preferences or taken from the default. The
        // trailing also caches whichever value was chosen, so later calls return the same
        // instance.
        return settings ?: run {
            loadSettings() ?: SpeedTestSettings.default
        }.also { settings = it }
    }

    private fun loadSettings(): SpeedTestSettings? {
        // A missing or blank preference yields null, which makes getSettings fall back to
        // SpeedTestSettings.default.
        return preferencesManager.getStringPreference("speedtestSettings", "").let {
            if (it.isNotEmpty()) {
                gson.fromJson(it, SpeedTestSettings::class.java)
            } else null
        }
    }

    override fun saveSettings(settings: SpeedTestSettings) {
        // The in-memory copy is replaced first, so getSettings reflects the change before the JSON
        // is written in the background.
        this.settings = settings

        doAsync {
            val settingsString = gson.toJson(settings, SpeedTestSettings::class.java)
            preferencesManager.saveStringPreference("speedtestSettings", settingsString)
        }
    }

    companion object {

        /**
         * A type hierarchy adapter is used so that any SpeedTestSettings implementation, including
         * JsonSpeedTestSettings, is written and read through SpeedTestSettingSerializer.
         */
        private val gson: Gson = GsonBuilder()
            .registerTypeHierarchyAdapter(SpeedTestSettings::class.java, SpeedTestSettingSerializer())
            .create()
    }

    class SpeedTestSettingSerializer : ItemSerializer<SpeedTestSettings> {

        private companion object {
            /**
             * TypeTokens capture the generic list types, which would otherwise be erased at
             * runtime and could not be passed to Gson.
             */
            private val serverListType = object: TypeToken<List<TestPoint>>(){}.type
            val integerListType: Type = object: TypeToken<List<Int>>(){}.type

            /**
             * This inner Gson instance handles the nested TestPoint and SpeedTestConfig values and
             * is created on its first use.
             */
            private val gson: Gson by lazy {
                GsonFactory.create(listOf<Class<*>>(
                    TestPoint::class.java,
                    SpeedTestConfig::class.java
                ))
            }
        }

        override fun serialize(src: SpeedTestSettings?, typeOfSrc: Type?,
            context: JsonSerializationContext?): JsonElement? {
            if (src == null) return null
            return JsonObject().apply {
                add("config", gson.toJsonTree(src.config, SpeedTestConfig::class.java))
                add("serverList", gson.toJsonTree(src.serverList, serverListType))
                // Enums are stored as their int value. Likewise, connectionList and coverageList
                // are written as int lists and read back through fromValue.
                addProperty("serverSelectorType", src.serverSelectorType.value)
                add("pingIcmpSettings", JsonObject().apply {
                    addProperty("url", src.pingIcmpSettings.url)
                    addProperty("count", src.pingIcmpSettings.count)
                    // The key "interval" must match the one read in JsonSpeedTestSettings;
                    // renaming either side makes stored values fall back to the default.
                    addProperty("interval", src.pingIcmpSettings.intervalInSeconds)
                })
                addProperty("autoTest", src.autoTestPeriodically())
                add("mobileEnabledHourList", gson.toJsonTree(src.mobileEnabledHourList, integerListType))
                add("connectionList",
                        gson.toJsonTree(src.connectionList.map { it.value }, integerListType))
                add("coverageList",
                        gson.toJsonTree(src.coverageList.map { it.value }, integerListType))
                addProperty("banTimeMobile", src.banTimeMinutesMobile)
                addProperty("banTimeWifi", src.banTimeMinutesWifi)
                addProperty("banTimeDefault", src.banTimeMinutesDefault)
            }
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?,
            context: JsonDeserializationContext?): SpeedTestSettings? {
            if (json == null) return null
            // A JSON value that is not an object makes this cast throw.
            return JsonSpeedTestSettings(json as JsonObject)
        }

        /**
         * Every field is parsed eagerly in the constructor. A missing key takes the matching value
         * from SpeedTestSettings.default, so settings saved by older builds with fewer keys still
         * load.
         */
        class JsonSpeedTestSettings(json: JsonObject) : SpeedTestSettings {

            override val config: SpeedTestConfig = json["config"]?.asJsonObject?.let {
                gson.fromJson(it, SpeedTestConfig::class.java)
            } ?: SpeedTestSettings.default.config

            /**
             * Unlike the other fields, a missing server list becomes an empty list rather than the
             * default's list.
             */
            override val serverList: List<TestPoint> = json["serverList"]?.let {
                gson.fromJson(it, serverListType)
            } ?: emptyList()

            override val serverSelectorType: ServerSelectorType = json["serverSelectorType"]?.asInt?.let {
                ServerSelectorType.fromValue(it)
            } ?: SpeedTestSettings.default.serverSelectorType

            override val pingIcmpSettings: PingIcmpSettings = json["pingIcmpSettings"]?.asJsonObject?.let {
                JsonPingIcmpSettings(
                    url = it["url"]?.asString ?: SpeedTestSettings.default.pingIcmpSettings.url,
                    count = it["count"]?.asInt ?: SpeedTestSettings.default.pingIcmpSettings.count,
                    intervalInSeconds = it["interval"]?.asDouble ?: SpeedTestSettings.default.pingIcmpSettings.intervalInSeconds
                )
            } ?: SpeedTestSettings.default.pingIcmpSettings

            /**
             * The value is held in a private field because the interface exposes it as a function
             * rather than a property.
             */
            private val autoTest = json.get("autoTest")?.asBoolean ?: SpeedTestSettings.default.autoTestPeriodically()
            override fun autoTestPeriodically() = autoTest

            override val mobileEnabledHourList: List<Int> = json["mobileEnabledHourList"]?.asJsonArray?.let {
                gson.fromJson(it, integerListType)
            } ?: SpeedTestSettings.default.mobileEnabledHourList

            override val connectionList: List<ConnectionType> = json["connectionList"]?.asJsonArray?.let {
                // Each element is converted with toInt and then mapped through
                // ConnectionType.fromValue, reversing the value mapping used in serialize.
                gson.fromJson<List<Number>>(it, integerListType).map { ConnectionType.fromValue(it.toInt()) }
            } ?: SpeedTestSettings.default.connectionList

            override val coverageList: List<CellCoverage> = json["coverageList"]?.asJsonArray?.let {
                gson.fromJson<List<Number>>(it, integerListType).map { CellCoverage.fromValue(it.toInt()) }
            } ?: SpeedTestSettings.default.coverageList

            override val banTimeMinutesMobile: Int = json["banTimeMobile"]?.asInt
                ?: SpeedTestSettings.default.banTimeMinutesMobile

            override val banTimeMinutesWifi: Int = json["banTimeWifi"]?.asInt
                ?: SpeedTestSettings.default.banTimeMinutesWifi

            override val banTimeMinutesDefault: Int = json["banTimeDefault"]?.asInt
                ?: SpeedTestSettings.default.banTimeMinutesDefault

            /**
             * Plain holder for the parsed ping values, each already merged with its default.
             */
            private class JsonPingIcmpSettings(
                override val url: String,
                override val count: Int,
                override val intervalInSeconds: Double
            ) : PingIcmpSettings
        }
    }
}
