/*
 * Keeps four "last sent" dates (data daily, usage daily, weekly and monthly) and the app stats
 * settings. Each is cached in memory and stored as JSON under its own preference key. Reads try
 * the cache, then preferences (caching what loads), then a fallback that is not cached:
 * EmptySentDates or AppStatsSettings.Default. Updates serialize and save first, then replace the
 * cache. The shared Gson comes from DefaultAppStatsGsonFactory, whose adapters produce JSON-backed
 * objects that parse each field lazily on first access.
 */
package com.zalrobex.sdk.core.repository.kpi.app.stats

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AppStatsDateRepository
import com.zalrobex.weplansdk.AppStatsSettings
import com.zalrobex.weplansdk.PreferencesManager
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class DefaultAppStatsDateRepository(
    private val preferences: PreferencesManager
) : AppStatsDateRepository {

    /**
     * Both caches are unsynchronized and stay null until a load succeeds or a setter runs.
     */
    private var cachedSentDates: SentDates? = null
    private var cachedSettings: AppStatsSettings? = null

    /**
     * Every one of the four date getters goes through this, so a single load serves all of them.
     */
    private fun getSentDates(): SentDates =
            cachedSentDates ?: loadSentDates()?.also { cachedSentDates = it } ?: EmptySentDates

    companion object {
        /**
         * The factory instance itself serves as the lazy initializer, so the Gson is created once
         * for all instances.
         */
        private val gsonLazy: Lazy<Gson> = lazy(DefaultAppStatsGsonFactory())

        private fun getGson() = gsonLazy.value
    }

    private fun loadSentDates(): SentDates? {
       // Returns null when the "AppStatsSentDates" preference is empty, that is, nothing has been
       // saved.
       return preferences.getStringPreference(
            key = "AppStatsSentDates",
            default = ""
        ).let { sentDates ->
            return if (sentDates.isNotEmpty()) {
                getGson().fromJson(sentDates, SentDates::class.java)
            } else null
        }
    }

    private fun loadSettings(): AppStatsSettings? {
        // Same pattern as loadSentDates, but for the "AppStatsRemoteSettings" key.
        return preferences.getStringPreference(
            key = "AppStatsRemoteSettings",
            default = ""
        ).let { sentDates ->
            return if (sentDates.isNotEmpty()) {
                getGson().fromJson(sentDates, AppStatsSettings::class.java)
            } else null
        }
    }

    /**
     * All four dates are stored together as one record, so changing one means passing the other
     * three again.
     */
    override fun updateSentDates(dataDaily: WeplanDate,
                                 usageDaily: WeplanDate,
                                 usageWeekly: WeplanDate,
                                 usageMonthly: WeplanDate) {

        val sentDates = SentDatesHolder(
            dataDailyDate = dataDaily,
            usageDailyDate = usageDaily,
            usageWeeklyDate = usageWeekly,
            usageMonthlyDate = usageMonthly
        )

        // If serialization throws, the exception escapes before the cache assignment below,
        // leaving the old cached dates in place.
        getGson().toJson(sentDates, SentDates::class.java)?.run {

            preferences.saveStringPreference(
                key = "AppStatsSentDates",
                value = this)
        }

        // The cache holds the holder just built, not a reparsed copy of the saved JSON.
        cachedSentDates = sentDates
    }

    override fun getDataDailyDate(): WeplanDate = getSentDates().dataDailyDate

    override fun getUsageWeeklyDate(): WeplanDate = getSentDates().usageWeeklyDate

    override fun getUsageMonthlyDate(): WeplanDate = getSentDates().usageMonthlyDate

    override fun getUsageDailyDate(): WeplanDate = getSentDates().usageDailyDate

    override fun getSettings(): AppStatsSettings {
        // The default is not cached, so settings saved later are still found by the next load.
        return cachedSettings ?: loadSettings()?.also { cachedSettings = it } ?: AppStatsSettings.Default
    }

    override fun setSettings(settings: AppStatsSettings) {
        // The value is saved before it is cached, the same order as updateSentDates.
        getGson().toJson(settings, AppStatsSettings::class.java)?.run {
            preferences.saveStringPreference(
                key = "AppStatsRemoteSettings",
                value = this
            )
        }
        cachedSettings = settings
    }

    /**
     * Common shape shared by freshly built holders, JSON-backed values and the empty fallback, so
     * callers and the serializer treat them alike.
     */
    interface SentDates {
        val dataDailyDate: WeplanDate
        val usageWeeklyDate: WeplanDate
        val usageDailyDate: WeplanDate
        val usageMonthlyDate: WeplanDate
    }

    class SentDatesHolder(
            override val dataDailyDate: WeplanDate,
            override val usageDailyDate: WeplanDate,
            override val usageWeeklyDate: WeplanDate,
            override val usageMonthlyDate: WeplanDate
    ) : SentDates

    /**
     * Fallback when nothing is stored: every date has millis of 0, and each access builds a new
     * date object.
     */
    object EmptySentDates : SentDates {
        override val dataDailyDate: WeplanDate
            get() = WeplanDate(0L)
        override val usageWeeklyDate: WeplanDate
            get() = WeplanDate(0L)
        override val usageDailyDate: WeplanDate
            get() = WeplanDate(0L)
        override val usageMonthlyDate: WeplanDate
            get() = WeplanDate(0L)
    }

    class AppStatsDateSerializer : JsonSerializer<SentDates>, JsonDeserializer<SentDates> {
        /**
         * Dates are written as epoch-millis longs, e.g.
         * {"dataDaily":1000,"usageDaily":2000,"usageWeekly":3000,"usageMonthly":4000}.
         */
        override fun serialize(
            src: SentDates?, typeOfSrc: Type?, context: JsonSerializationContext?
        ): JsonElement? {
            if (src == null) return null
            return JsonObject().apply {
                addProperty("dataDaily", src.dataDailyDate.millis)
                addProperty("usageDaily", src.usageDailyDate.millis)
                addProperty("usageWeekly", src.usageWeeklyDate.millis)
                addProperty("usageMonthly", src.usageMonthlyDate.millis)
            }
        }

        override fun deserialize(
            json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?
        ): SentDates? {
            // Null input gives null; any other input must be a JSON object, or the cast throws.
            if (json == null) return null

            return JsonSentDates(json = json as JsonObject)
        }

        /**
         * Each date is parsed on first access, so a missing or non-numeric key fails only when
         * that date is read, not when the JSON is loaded.
         */
        class JsonSentDates(json: JsonObject) : SentDates {

            override val dataDailyDate by lazy {
                WeplanDate(json["dataDaily"].asLong)
            }

            override val usageWeeklyDate by lazy {
                WeplanDate(json["usageWeekly"].asLong)
            }

            override val usageDailyDate by lazy {
                WeplanDate(json["usageDaily"].asLong)
            }

            override val usageMonthlyDate by lazy {
                WeplanDate(json["usageMonthly"].asLong)
            }
        }
    }

    /**
     * Maps the settings to the five keys fineGrained, dataMaxDays, usageMaxDays, usageMaxWeeks and
     * usageMaxMonths, and reads them back.
     */
    class AppStatsSettingsSerializer :
            JsonSerializer<AppStatsSettings>,
            JsonDeserializer<AppStatsSettings> {

        override fun serialize(src: AppStatsSettings?,
                               typeOfSrc: Type?,
                               context: JsonSerializationContext?): JsonElement? {

            // A null source produces no JSON element.
            if (src == null) return null

            return JsonObject().apply {
                addProperty("fineGrained", src.shouldGetFineGrainData())
                addProperty("dataMaxDays", src.getDataMaxDays())
                addProperty("usageMaxDays", src.getUsageMaxDays())
                addProperty("usageMaxWeeks", src.getUsageMaxWeeks())
                addProperty("usageMaxMonths", src.getUsageMaxMonths())
            }
        }

        override fun deserialize(json: JsonElement?,
                                  typeOfT: Type?,
                                  context: JsonDeserializationContext?): AppStatsSettings? {

            if (json == null) return null

            return JsonAppStatsSettings(json = json as JsonObject)
        }

        /**
         * Like JsonSentDates, every value is parsed lazily and cached after the first read, so a
         * missing key surfaces only at its getter.
         */
        class JsonAppStatsSettings(json: JsonObject) : AppStatsSettings {

            private val fineGrainedData: Boolean by lazy {
                json["fineGrained"].asBoolean
            }

            private val maxDataDays: Int by lazy {
                json["dataMaxDays"].asInt
            }

            private val maxUsageDays: Int by lazy {
                json["usageMaxDays"].asInt
            }

            private val maxUsageWeeks: Int by lazy {
                json["usageMaxWeeks"].asInt
            }

            private val maxUsageMonths: Int by lazy {
                json["usageMaxMonths"].asInt
            }

            override fun getDataMaxDays(): Int = maxDataDays

            override fun getUsageMaxDays(): Int = maxUsageDays

            override fun getUsageMaxMonths(): Int = maxUsageMonths

            override fun getUsageMaxWeeks(): Int = maxUsageWeeks

            override fun shouldGetFineGrainData(): Boolean = fineGrainedData
        }
    }
}
