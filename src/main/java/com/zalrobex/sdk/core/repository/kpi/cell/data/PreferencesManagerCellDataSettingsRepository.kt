/*
 * Stores cell data settings as one JSON string under the preference key "cellDataSettings" and
 * keeps the last value read or written in memory, so later reads skip the preferences. On its
 * first call, getSettings parses the stored string, or uses CellDataSettings.default when nothing
 * is stored. updateSettings replaces the cache and writes the JSON straight away. The shared Gson
 * sends CellDataSettings through CellDataSettingsSerializer. That serializer writes each range set
 * with DbmRanges.toJson and reads it back as a JsonCellDataSettings, which rebuilds each set with
 * DbmRanges.factory.
 */
package com.zalrobex.sdk.core.repository.kpi.cell.data

import com.zalrobex.sdk.core.domain.controller.kpi.cell.data.settings.DbmRanges
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CellDataSettings
import com.zalrobex.weplansdk.CellDataSettingsRepository
import com.zalrobex.weplansdk.PreferencesManager
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class PreferencesManagerCellDataSettingsRepository(
    private val preferencesManager: PreferencesManager
) : CellDataSettingsRepository {

    /**
     * Null until the first getSettings or updateSettings call; after that it is never set back to
     * null.
     */
    private var cachedSettings: CellDataSettings? = null

    private fun loadSettings(): CellDataSettings? {
        // A missing key returns the empty default, and loadSettings turns that into null rather
        // than parsing.
        val savedSettings = preferencesManager.getStringPreference("cellDataSettings", "")
        return if (savedSettings.isNotEmpty()) {
            gson.fromJson<CellDataSettings>(savedSettings, CellDataSettings::class.java)
        } else null
    }

    /**
     * With an empty cache and no stored string, loadSettings gives null, the also block caches the
     * default, and the elvis returns the default. With a stored string, the parsed value is cached
     * and returned. Every later call returns the cache.
     */
    override fun getSettings(): CellDataSettings = cachedSettings ?: loadSettings().also {
        cachedSettings = it ?: CellDataSettings.default
    } ?: CellDataSettings.default

    override fun updateSettings(settings: CellDataSettings) {
        cachedSettings = settings
        // The type is passed explicitly so Gson picks the registered CellDataSettingsSerializer
        // rather than reflecting over the runtime class.
        val jsonSettings = gson.toJson(settings, CellDataSettings::class.java)
        preferencesManager.saveStringPreference("cellDataSettings", jsonSettings)
    }

    companion object {
        /**
         * A single instance is shared by every repository of this class, for both reading and
         * writing.
         */
        private val gson = GsonBuilder()
            .registerTypeAdapter(CellDataSettings::class.java, CellDataSettingsSerializer())
            .create()
    }

    class CellDataSettingsSerializer: ItemSerializer<CellDataSettings> {
        /**
         * All seven range sets are parsed once, when the object is built. A key that is absent
         * from the object yields an empty DbmRanges().
         */
        class JsonCellDataSettings(json: JsonObject): CellDataSettings {

            private val nrRanges: DbmRanges =
                json["nrCellDbmRange"]?.asString?.run {
                    DbmRanges.factory.create(this)
                } ?: DbmRanges()

            private val lteRanges: DbmRanges =
                json["lteCellDbmRange"]?.asString?.run {
                    DbmRanges.factory.create(this)
                } ?: DbmRanges()

            private val wcdmaRscpRanges: DbmRanges =
                json["wcdmaCellRscpRange"]?.asString?.run {
                    DbmRanges.factory.create(this)
                } ?: DbmRanges()

            private val wcdmaRssiRanges: DbmRanges =
                json["wcdmaCellRssiRange"]?.asString?.run {
                    DbmRanges.factory.create(this)
                } ?: DbmRanges()

            /**
             * The lowercase "d" in this key must match the key written in serialize; changing only
             * one side stops stored GSM values from being read back.
             */
            private val gsmRanges: DbmRanges =
                json["gsmCelldbmRange"]?.asString?.run {
                    DbmRanges.factory.create(this)
                } ?: DbmRanges()

            private val cdmaRanges: DbmRanges =
                json["cdmaCelldbmRange"]?.asString?.run {
                    DbmRanges.factory.create(this)
                } ?: DbmRanges()

            private val wifiRssi: DbmRanges =
                json["wifiRssiRange"]?.asString?.run {
                    DbmRanges.factory.create(this)
                } ?: DbmRanges()

            override fun getNrDbmRangeThresholds(): DbmRanges {
                return nrRanges
            }

            override fun getLteDbmRangeThresholds(): DbmRanges {
                return lteRanges
            }

            override fun getWcdmaRscpRangeThresholds(): DbmRanges {
                return wcdmaRscpRanges
            }

            override fun getWcdmaRssiRangeThresholds(): DbmRanges {
                return wcdmaRssiRanges
            }

            override fun getGsmDbmRangeThresholds(): DbmRanges {
                return gsmRanges
            }

            override fun getCdmaDbmRangeThresholds(): DbmRanges {
                return cdmaRanges
            }

            override fun getWifiRssiRangeThresholds(): DbmRanges {
                return wifiRssi
            }
        }

        override fun serialize(src: CellDataSettings?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            return JsonObject().apply {
                // A null source gives an empty object, which reads back with every range set as
                // DbmRanges().
                if(src == null) {
                    return this
                }
                addProperty("nrCellDbmRange", src.getNrDbmRangeThresholds().toJson())
                addProperty("lteCellDbmRange", src.getLteDbmRangeThresholds().toJson())
                addProperty("wcdmaCellRscpRange", src.getWcdmaRscpRangeThresholds().toJson())
                addProperty("wcdmaCellRssiRange", src.getWcdmaRssiRangeThresholds().toJson())
                addProperty("gsmCelldbmRange", src.getGsmDbmRangeThresholds().toJson())
                addProperty("cdmaCelldbmRange", src.getCdmaDbmRangeThresholds().toJson())
                addProperty("wifiRssiRange", src.getWifiRssiRangeThresholds().toJson())
            }
        }

        override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): CellDataSettings? {
            // The cast requires a JSON object; any other non-null element throws
            // ClassCastException.
            return json?.run { JsonCellDataSettings(json as JsonObject) }
        }
    }
}
