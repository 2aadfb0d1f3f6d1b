/*
 * Stores temporal ID settings as JSON in preferences under "TemporalIdSettings", with an in-memory
 * cache in front. getSettings tries the cache, then preferences (caching what it loads), then
 * TemporalIdSettings.Default, which is not cached. setSettings replaces the cache and writes
 * synchronously on the caller's thread. The Gson in the companion is shared by all instances and
 * uses TemporalIdSettingsSerializer, which fills absent JSON fields from the defaults.
 */
package com.zalrobex.sdk.core.repository.identity.temporal

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.PreferencesManager
import com.zalrobex.weplansdk.SettingsRepository
import com.zalrobex.weplansdk.TemporalIdSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class PreferencesTemporalIdSettingsRepository(
    private val preferencesManager: PreferencesManager
) : SettingsRepository<TemporalIdSettings> {

    /**
     * In-Memory cached settings
     */
    private var settings: TemporalIdSettings? = null

    /**
     * Load settings from preferences
     */
    private fun loadSettings(): TemporalIdSettings? {
        val stringPreference =
            preferencesManager.getStringPreference(key = "TemporalIdSettings", default = "")
        return if (stringPreference.isNotEmpty()) {
            getGson().fromJson(
                stringPreference,
                TemporalIdSettings::class.java
            )
        } else null
    }

    /**
     * There is no locking here: the cache and the stored JSON are updated one after the other on
     * the calling thread.
     */
    override fun setSettings(settings: TemporalIdSettings) {
        this.settings = settings
        val value = getGson().toJson(settings, TemporalIdSettings::class.java)
        preferencesManager.saveStringPreference(key = "TemporalIdSettings", value = value)
    }

    /**
     * The default is returned but not cached, so a value saved later is still picked up by the
     * next load.
     */
    override fun getSettings(): TemporalIdSettings =
        this.settings ?: loadSettings()?.also { this.settings = it } ?: TemporalIdSettings.Default

    class TemporalIdSettingsSerializer : ItemSerializer<TemporalIdSettings> {
        override fun serialize(
            src: TemporalIdSettings?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement? {
            // A null source produces no JSON element instead of an empty object.
            if (src == null) return null
            return JsonObject().apply {
                addProperty("realAccountInfoEnabled", src.isRealAccountInfoEnabled)
                addProperty("validDays", src.validDays)
            }
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): TemporalIdSettings? {
            if (json == null) return null
            // Non-null input must be a JSON object, or the cast throws.
            return JsonTemporalIdSettings(json = json as JsonObject)
        }

        /**
         * Each field falls back on its own. For example, {"validDays":7} yields validDays 7, with
         * realAccountInfoEnabled taken from TemporalIdSettings.Default.
         */
        class JsonTemporalIdSettings(json: JsonObject) : TemporalIdSettings {
            override val isRealAccountInfoEnabled: Boolean =
                json["realAccountInfoEnabled"]?.asBoolean ?:
                TemporalIdSettings.Default.isRealAccountInfoEnabled

            override val validDays: Int =
                json["validDays"]?.asInt ?:
                TemporalIdSettings.Default.validDays
        }
    }

    companion object {

        /**
         * Built once on first use and shared by every repository instance.
         */
        private val gsonLazy: Lazy<Gson> = lazy {
            GsonBuilder()
                .registerTypeHierarchyAdapter(TemporalIdSettings::class.java, TemporalIdSettingsSerializer())
                .create()
        }

        private fun getGson() = gsonLazy.value
    }
}
