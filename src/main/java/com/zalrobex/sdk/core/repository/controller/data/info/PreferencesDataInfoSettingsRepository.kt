/*
 * Keeps data-info settings in memory and persists them as JSON under a single preferences key. A
 * read tries the cache first, then the stored JSON, then DataInfoSettings.Default. A write updates
 * the cache at once and saves in the background. The nested serializer writes two fields and reads
 * them back into JsonDataInfoSettings, using the default's value for any field that is missing.
 */
package com.zalrobex.sdk.core.repository.controller.data.info

import com.zalrobex.utils.async.doAsync
import com.zalrobex.weplansdk.DataInfoSettings
import com.zalrobex.weplansdk.DataInfoSettingsRepository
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

class PreferencesDataInfoSettingsRepository(
    private val preferencesManager: PreferencesManager
): DataInfoSettingsRepository {

    /**
     * Gson is built only on first use, through the gson getter.
     */
    private val gsonLazy = lazy {
        GsonBuilder()
            .registerTypeHierarchyAdapter(DataInfoSettings::class.java, DataInfoSettingsSerializer())
            .create()
    }
    private var cachedSettings: DataInfoSettings? = null

    /**
     * Only a loaded value is cached; when nothing is stored, Default is returned without caching,
     * so each read checks preferences again until a value is set.
     */
    override var settings: DataInfoSettings
        get() = cachedSettings ?: loadSettings(preferencesManager)
            ?.also {
                cachedSettings = it
            } ?: DataInfoSettings.Default
        set(value) {
            // Cached before the background save, so a read right after assignment sees the new
            // value even if the write has not finished.
            cachedSettings = value
            doAsync {
                val settingsJson = gson.toJson(value, DataInfoSettings::class.java)
                preferencesManager.saveStringPreference(SETTINGS_KEY, settingsJson)
            }
        }

    private fun loadSettings(preferencesManager: PreferencesManager): DataInfoSettings? {
        // The empty default marks that nothing has been stored yet, and leads to null.
        val settingsJson = preferencesManager.getStringPreference(SETTINGS_KEY, "")

        return if(settingsJson.isNotEmpty()) {
            gson.fromJson(settingsJson, DataInfoSettings::class.java)
        } else {
            null
        }
    }

    private val gson: Gson
        get() = gsonLazy.value

    companion object {
        private const val SETTINGS_KEY = "DataInfoSettings"
    }

    class DataInfoSettingsSerializer: JsonSerializer<DataInfoSettings>, JsonDeserializer<DataInfoSettings> {
        override fun serialize(
            src: DataInfoSettings?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement? {
            if (src == null) return null

            return JsonObject().apply {
                // These field names must match the keys JsonDataInfoSettings reads back.
                addProperty("deleteEnabled", src.canDeleteOldData())
                addProperty("validDays", src.daysToConsiderDataValid)
            }

        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): DataInfoSettings? {
            if (json == null) return null
            return JsonDataInfoSettings(json as JsonObject)
        }

        class JsonDataInfoSettings(json: JsonObject): DataInfoSettings {
            /**
             * Each field falls back on its own, so stored JSON that lacks validDays still keeps
             * its deleteEnabled value.
             */
            private val deleteEnabled = json["deleteEnabled"]?.asBoolean ?: DataInfoSettings.Default.canDeleteOldData()
            override fun canDeleteOldData(): Boolean =  deleteEnabled
            override val daysToConsiderDataValid: Int = json["validDays"]?.asInt ?: DataInfoSettings.Default.daysToConsiderDataValid
        }
    }
}
