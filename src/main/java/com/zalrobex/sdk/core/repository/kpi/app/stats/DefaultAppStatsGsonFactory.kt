/*
 * Builds the Gson used lazily by DefaultAppStatsDateRepository. The type hierarchy adapters handle
 * AppStatsSettings and SentDates implementations, and any other type is serialized only through
 * its @Expose fields.
 */
package com.zalrobex.sdk.core.repository.kpi.app.stats

import com.zalrobex.weplansdk.AppStatsSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal class DefaultAppStatsGsonFactory : () -> Gson {
    override fun invoke(): Gson = GsonBuilder()
        .excludeFieldsWithoutExposeAnnotation()
        .registerTypeHierarchyAdapter(
            AppStatsSettings::class.java,
            DefaultAppStatsDateRepository.AppStatsSettingsSerializer())
        .registerTypeHierarchyAdapter(
            DefaultAppStatsDateRepository.SentDates::class.java,
            DefaultAppStatsDateRepository.AppStatsDateSerializer())
        .create()
}
