/*
 * Keeps trigger settings in memory and stores them as JSON in preferences under "TriggerSettings",
 * and tells registered listeners about changes. Construction starts a background load, so later
 * reads usually find the cache filled. getSettings loads lazily and falls back to
 * DefaultTriggerSettings. setSettings updates the cache at once, writes JSON in the background,
 * then calls the listeners. TriggerSettingsSerializer maps each settings object to two boolean
 * JSON properties and back.
 */
package com.zalrobex.sdk.core.repository.controller.event.settings

import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.weplansdk.PreferencesManager
import com.zalrobex.weplansdk.TriggerSettings
import com.zalrobex.weplansdk.TriggerSettingsRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class EventConfigurationDataRepository(
        private val preferencesManager: PreferencesManager
) : TriggerSettingsRepository {

    private var settings: TriggerSettings? = null

    /**
     * The hierarchy adapter routes every TriggerSettings implementation through
     * TriggerSettingsSerializer. That includes DefaultTriggerSettings and JsonTriggerSettings.
     */
    private val gsonLazy: Lazy<Gson> = lazy {
        GsonBuilder()
                .registerTypeHierarchyAdapter(TriggerSettings::class.java, TriggerSettingsSerializer())
                .create()
    }

    /**
     * Filled by addSettingsListener on the UI thread. setSettings invokes each entry with the new
     * value.
     */
    private val listeners = arrayListOf<(TriggerSettings) -> Unit>()

    init {
        // Reads preferences off the calling thread so the cache is warm before the first real
        // request.
        doAsync {
            getSettings()
        }
    }

    private fun getGson() = gsonLazy.value

    /**
     * Load settings from repository
     */
    private fun loadSettings(preferencesManager: PreferencesManager): TriggerSettings? {
        // When nothing is stored, the preference returns the default, and the isNotEmpty check
        // turns that case into null so the caller falls back.
        with(preferencesManager.getStringPreference(key = "TriggerSettings", default = "")) {
            return if (this.isNotEmpty()) {
                getGson().fromJson(this, TriggerSettings::class.java)
            } else null
        }
    }

    override fun setSettings(settings: TriggerSettings) {
        // The cache is set before the write is queued, so a getSettings right after this sees the
        // new value even if the write has not finished.
        synchronized(this) { this.settings = settings }

        doAsync {
            preferencesManager.saveStringPreference(
                    key = "TriggerSettings",
                    value = getGson().toJson(settings, TriggerSettings::class.java))
        }

        // Listeners run on the thread that called setSettings and receive the value passed in, not
        // a reloaded copy.
        listeners.forEach { it.invoke(settings) }
    }

    /**
     * Preferences are read only while the cache is null. If nothing is stored, the cache stays
     * null, so each call retries the load and returns DefaultTriggerSettings until a value exists.
     */
    @Synchronized fun getSettings(): TriggerSettings {
        if (this.settings == null) {
            this.settings = loadSettings(preferencesManager)
        }
        return this.settings ?: DefaultTriggerSettings
    }

    override fun addSettingsListener(listener: (TriggerSettings) -> Unit) {
        doAsync {
            // Reads, and may load, on a background thread. The listener is then registered and
            // called once on the UI thread with the value read here.
            val currentSettings = getSettings()
            uiThread {
                listeners.add(listener)
                listener(currentSettings)
            }
        }
    }

    /**
     * Fallback used when nothing is stored: both triggers are reported as available.
     */
    object DefaultTriggerSettings : TriggerSettings {
        override fun isBadAccuracyTriggerAvailable(): Boolean = true
        override fun isScanWifiTriggerAvailable(): Boolean = true
    }

    /** Serializer Class */
    class TriggerSettingsSerializer : JsonSerializer<TriggerSettings>, JsonDeserializer<TriggerSettings> {

        /**
         * For example, wifi on and accuracy off gives {"scanWifi":true,"badAccuracy":false}. A
         * null src gives an empty object.
         */
        override fun serialize(src: TriggerSettings?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
            return JsonObject().apply {
                if (src != null) {
                    addProperty(SCAN_WIFI_TRIGGER, src.isScanWifiTriggerAvailable())
                    addProperty(BAD_ACCURACY_TRIGGER, src.isBadAccuracyTriggerAvailable())
                }
            }
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TriggerSettings? {
            // The element must be a JSON object, otherwise the cast throws.
            return JsonTriggerSettings(json = json as JsonObject)
        }

        /**
         * Both values are read eagerly in the constructor, so both keys must be present and
         * boolean when deserializing.
         */
        class JsonTriggerSettings(json: JsonObject) : TriggerSettings {

            private val scanWifiTrigger: Boolean = json[SCAN_WIFI_TRIGGER].asBoolean

            override fun isScanWifiTriggerAvailable(): Boolean = this.scanWifiTrigger

            private val badAccuracyTrigger: Boolean = json[BAD_ACCURACY_TRIGGER].asBoolean

            override fun isBadAccuracyTriggerAvailable(): Boolean = this.badAccuracyTrigger
        }

        companion object {
            private const val SCAN_WIFI_TRIGGER = "scanWifi"
            private const val BAD_ACCURACY_TRIGGER = "badAccuracy"
        }
    }
}
