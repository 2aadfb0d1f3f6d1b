/*
 * Keeps the network-devices KPI settings as one JSON string in preferences and holds the last
 * value saved or loaded in memory. A read returns the cached value, or else parses the stored
 * string with a Gson instance that sends the settings type through the nested serializer. A write
 * serializes delay and timeout, saves the string, and then caches the value. Deserialized settings
 * read each field from the JSON on first access and fall back to the default per missing field.
 */
package com.zalrobex.sdk.core.repository.kpi.network.devices

import com.zalrobex.weplansdk.NetworkDevicesKpiSettings
import com.zalrobex.weplansdk.NetworkDevicesKpiSettingsRepository
import com.zalrobex.weplansdk.PreferencesManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class PreferencesNetworkDevicesKpiSettingsRepository(
    private val preferencesManager: PreferencesManager
) : NetworkDevicesKpiSettingsRepository {

    companion object {
        private const val SETTINGS = "NetworkDevicesSettings"

        /**
         * A hierarchy adapter applies to any implementation of the settings interface, so whatever
         * concrete class is passed to the setter is written with only the delay and timeout
         * properties.
         */
        private val gson: Gson by lazy {
            GsonBuilder()
                .registerTypeHierarchyAdapter(NetworkDevicesKpiSettings::class.java, NetworkDevicesSettingsSerializer())
                .create()
        }
    }

    private var settingsCache: NetworkDevicesKpiSettings? = null
    override var settings: NetworkDevicesKpiSettings
        get() = settingsCache ?: loadSettings()
        set(value) {
            val data = gson.toJson(value, NetworkDevicesKpiSettings::class.java)
            preferencesManager.saveStringPreference(SETTINGS, data)
            // The cache changes only after the save call returns, so an exception from saving
            // leaves the previous cached value.
            settingsCache = value
        }

    private fun loadSettings(): NetworkDevicesKpiSettings {
        val data = preferencesManager.getStringPreference(SETTINGS, "")
        // Nothing stored yet: use the defaults without caching them
        if (data.isEmpty()) {
            return NetworkDevicesKpiSettings.default
        }
        // The parsed object keeps the JsonObject and resolves its fields lazily, so malformed
        // field values fail on first access rather than here.
        return gson.fromJson(data, NetworkDevicesKpiSettings::class.java)
            .also {
                settingsCache = it
            }
    }

    class NetworkDevicesSettingsSerializer : JsonDeserializer<NetworkDevicesKpiSettings>,
        JsonSerializer<NetworkDevicesKpiSettings> {

        companion object {
            private const val DELAY = "delay"
            private const val TIMEOUT = "timeout"
        }

        override fun serialize(
            src: NetworkDevicesKpiSettings?,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement? {
            if (src == null) return null
            return JsonObject().apply {
                addProperty(DELAY, src.delay)
                addProperty(TIMEOUT, src.timeout)
            }
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): NetworkDevicesKpiSettings? {
            if (json == null) return null
            // The element must be a JSON object; any other element makes this cast throw.
            return JsonNetworkDevicesSettings(json as JsonObject)
        }

        class JsonNetworkDevicesSettings(json: JsonObject) : NetworkDevicesKpiSettings {
            /**
             * For {"delay":5000}, delay is 5000 and timeout comes from the default settings.
             */
            override val delay: Long by lazy { json[DELAY]?.asLong ?: NetworkDevicesKpiSettings.default.delay }
            override val timeout: Int by lazy { json[TIMEOUT]?.asInt ?: NetworkDevicesKpiSettings.default.timeout }
        }
    }
}
