/*
 * Keeps indoor settings in two preference entries. The base settings go in as Gson JSON under
 * "IndoorKpiBaseSettings", and the sensor settings go in as the string from
 * SensorAcquisitionSettings.toJsonString under "IndoorSensorSettings". On its first call,
 * getSettings loads both entries, using each type's default when its entry is empty, wraps them in
 * CompositeSettings and caches the result. updateSettings writes both entries and then replaces
 * the cache. IndoorKpiBaseSerializer writes and reads only wifiScanBanTime.
 */
package com.zalrobex.sdk.core.repository.kpi.indoor

import com.zalrobex.weplansdk.IndoorAndSensorSettings
import com.zalrobex.weplansdk.IndoorKpiBaseSettings
import com.zalrobex.weplansdk.IndoorSettingsRepository
import com.zalrobex.weplansdk.PreferencesManager
import com.zalrobex.weplansdk.SensorAcquisitionSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class PreferencesIndoorSettingsRepository(
    private val preferencesManager: PreferencesManager,
) : IndoorSettingsRepository {

    companion object {
        /**
         * Built on first use and shared by every instance of the repository.
         */
        private val gson: Gson by lazy {
            GsonBuilder()
                .registerTypeAdapter(IndoorKpiBaseSettings::class.java, IndoorKpiBaseSerializer())
                .create()
        }
    }

    /**
     * Holds either the CompositeSettings built on load or the exact object passed to
     * updateSettings.
     */
    private var cachedSettings: IndoorAndSensorSettings? = null

    private fun saveIndoorSettings(indoorSettings: IndoorKpiBaseSettings) {
        val json = gson.toJson(indoorSettings, IndoorKpiBaseSettings::class.java)
        preferencesManager.saveStringPreference(
            "IndoorKpiBaseSettings",
            json
        )
    }

    private fun loadIndoorSettings(): IndoorKpiBaseSettings {
        val json = preferencesManager.getStringPreference("IndoorKpiBaseSettings", "")
        return if (json.isNotEmpty()) {
            gson.fromJson(json, IndoorKpiBaseSettings::class.java)
        } else IndoorKpiBaseSettings.default
    }


    private fun loadSensorSettings(): SensorAcquisitionSettings {
        val json = preferencesManager.getStringPreference("IndoorSensorSettings", "")
        // An empty entry, or a null result from fromJsonString, falls back to
        // SensorAcquisitionSettings.default.
        return (if (json.isNotEmpty()) {
            SensorAcquisitionSettings.fromJsonString(json)
        } else null)
            ?: SensorAcquisitionSettings.default
    }

    private fun saveSensorSettings(sensorAcquisitionSettings: SensorAcquisitionSettings) {
        val json = sensorAcquisitionSettings.toJsonString()
        preferencesManager.saveStringPreference(
            "IndoorSensorSettings",
            json
        )
    }


    /**
     * The two halves default independently. For example, a stored sensor entry with an empty
     * indoor entry gives the default indoor settings alongside the stored sensor settings.
     */
    override fun getSettings(): IndoorAndSensorSettings = cachedSettings
        ?: CompositeSettings(
            indoor = loadIndoorSettings(),
            sensorSettings = loadSensorSettings()
        ).also {
            cachedSettings = it
        }

    override fun updateSettings(settings: IndoorAndSensorSettings) {
        saveIndoorSettings(settings.getIndoorSettings())
        saveSensorSettings(settings.getSensorSettings())
        // The cache is updated only after both entries have been written.
        cachedSettings = settings
    }

    class CompositeSettings(
        private val indoor: IndoorKpiBaseSettings,
        private val sensorSettings: SensorAcquisitionSettings
    ) : IndoorAndSensorSettings {

        override fun getIndoorSettings(): IndoorKpiBaseSettings = indoor

        override fun getSensorSettings(): SensorAcquisitionSettings = sensorSettings
    }

    class IndoorKpiBaseSerializer: JsonSerializer<IndoorKpiBaseSettings>, JsonDeserializer<IndoorKpiBaseSettings> {

        class JsonIndoorKpiBaseSettings(json: JsonObject) : IndoorKpiBaseSettings {

            /**
             * The value is read from the JSON on the first getWifiScanBanTime call, so the
             * JsonObject is held until then. A missing key falls back to the default's ban time.
             */
            private val parsedWifiScanBanTime by lazy {
                json["wifiScanBanTime"]?.asLong ?: IndoorKpiBaseSettings.default.getWifiScanBanTime()
            }

            override fun getWifiScanBanTime(): Long = parsedWifiScanBanTime
        }

        override fun serialize(src: IndoorKpiBaseSettings?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
            // Returning null here makes Gson treat the value as JSON null.
            if(src == null) {
                return null
            }

            return JsonObject().apply {
                addProperty("wifiScanBanTime", src.getWifiScanBanTime())
            }
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): IndoorKpiBaseSettings? {
            // The cast requires a JSON object; any other non-null element throws
            // ClassCastException.
            return json?.run { JsonIndoorKpiBaseSettings(this as JsonObject) }
        }

    }

}
