/*
 * Persists ping settings as five separate preference entries and reads them back as a snapshot
 * object. The update method writes the URL list as a JSON array and stores the interval in
 * milliseconds. The get method builds a PreferencePingSettings, which reads every entry once at
 * construction, so a later update does not change a snapshot already handed out. The preferences
 * manager is created from the context on first use.
 */
package com.zalrobex.sdk.core.repository.kpi.ping.datasource

import android.content.Context
import com.zalrobex.weplansdk.GsonFactory
import com.zalrobex.weplansdk.PingSettings
import com.zalrobex.weplansdk.PingSettingsDataSource
import com.zalrobex.weplansdk.PreferencesManager
import com.zalrobex.weplansdk.SdkPreferencesManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PreferencesPingSettingsDataSource(context: Context) : PingSettingsDataSource<PreferencesPingSettingsDataSource.PreferencePingSettings> {

    companion object {
        private const val PING_URL_LIST = "ping_url_list"
        private const val PING_COUNT = "ping_count"
        private const val PING_INTERVAL_IN_MILLIS = "ping_interval_millis"
        private const val PING_BAN_TIME = "ping_ban_time"
        private const val PING_SAVE_RECORD = "ping_save_records"

        private val gson: Gson by lazy { GsonFactory.get() }
    }

    private val preferences: PreferencesManager by lazy { SdkPreferencesManager(context) }

    override fun update(pingSettings: PingSettings) {
        preferences.apply {
            saveStringPreference(PING_URL_LIST, gson.toJson(pingSettings.urlList, object : TypeToken<List<String>>() {}.type))
            saveIntPreference(PING_COUNT, pingSettings.count)
            // Seconds become milliseconds with truncation toward zero: 1.5 becomes 1500, while
            // 0.0004 becomes 0.
            saveLongPreference(PING_INTERVAL_IN_MILLIS, (pingSettings.intervalInSeconds * 1000).toLong())
            saveIntPreference(PING_BAN_TIME, pingSettings.banTimeInMinutes)
            saveBooleanPreference(PING_SAVE_RECORD, pingSettings.saveRecords())
        }
    }

    override fun get(): PreferencePingSettings {
        return PreferencePingSettings(preferences, gson)
    }

    class PreferencePingSettings(preferencesManager: PreferencesManager, gson: Gson) : PingSettings {

        /**
         * The "[]" default parses to an empty list when no URLs have been stored.
         */
        private val urlList: String = preferencesManager.getStringPreference(PING_URL_LIST, "[]")
        private val urls: List<String> =
            GsonFactory.get().fromJson<Any>(urlList, object : TypeToken<List<String>>() {}.type) as List<String>
        private val count: Int = preferencesManager.getIntPreference(PING_COUNT, 0)
        /**
         * This reverses the write conversion: a stored 1500 gives 1.5 seconds.
         */
        private val intervalInSeconds: Double = preferencesManager.getLongPreference(PING_INTERVAL_IN_MILLIS, 0) / 1000.0
        private val banTimeInMinutes: Int = preferencesManager.getIntPreference(PING_BAN_TIME, 0)
        /**
         * Unlike count, interval and ban time, which fall back to 0, this flag falls back to the
         * default settings' value.
         */
        private val saveRecords: Boolean = preferencesManager.getBooleanPreference(PING_SAVE_RECORD, PingSettings.default.saveRecords())

        override fun getUrlList(): List<String> = urls

        override fun getCount(): Int = count

        override fun getIntervalInSeconds(): Double = intervalInSeconds

        override fun getBanTimeInMinutes(): Int = banTimeInMinutes

        override fun saveRecords(): Boolean = saveRecords
    }
}
