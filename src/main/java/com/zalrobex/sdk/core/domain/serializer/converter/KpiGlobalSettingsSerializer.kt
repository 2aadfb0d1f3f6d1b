/*
 * Converts a KpiGlobalSettings, covering seventeen optional per-feature KpiSettings, to and from
 * one JSON object with one key per feature. Serialization visits each setting in turn, skips null
 * ones, and turns the rest into JSON trees through a shared Gson that hands KpiSettings to
 * KpiSettingSerializer. Deserialization parses nothing up front. It wraps the JsonObject in a view
 * that decodes a feature's entry only when its property is first read. The key strings used by
 * serialize and by the lazy view must stay identical, or written data reads back as null.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.KpiGlobalSettings
import com.zalrobex.weplansdk.KpiSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class KpiGlobalSettingsSerializer: ItemSerializer<KpiGlobalSettings> {

    /**
     * This Gson is built on first use and shared by every serializer instance and by the lazy view
     * below. Kotlin's lazy is synchronized by default, so concurrent first calls build it once.
     * Registering KpiSettingSerializer routes every nested setting through that class in both
     * directions.
     */
    private companion object {
        val gsonLazy = lazy {
            GsonBuilder()
                .registerTypeAdapter(KpiSettings::class.java, KpiSettingSerializer())
                .create()
        }
        val gson: Gson by gsonLazy
    }

    override fun serialize(src: KpiGlobalSettings?,
                           typeOfSrc: Type?,
                           context: JsonSerializationContext?): JsonElement? {
        // A null source yields null rather than an empty object.
        if (src == null) return null

        val json = JsonObject()

        // A null setting is left out entirely rather than written as a JSON null. For example, a
        // source with only battery and ping set produces an object with just the keys "battery"
        // and "ping".
        src.appCellTrafficKpiSetting?.run {
            // Passing KpiSettings as the type makes Gson pick the registered adapter even when the
            // runtime class is some other implementation of the interface.
            json.add("appCellTraffic", gson.toJsonTree(this, KpiSettings::class.java))
        }

        src.appStatsKpiSetting?.run {
            json.add("appStats", gson.toJsonTree(this, KpiSettings::class.java))
        }

        src.appUsageKpiSetting?.run {
            json.add("appUsage", gson.toJsonTree(this, KpiSettings::class.java))
        }

        src.batteryKpiSetting?.run {
            json.add("battery", gson.toJsonTree(this, KpiSettings::class.java))
        }

        src.cellDataKpiSetting?.run {
            json.add("cellData", gson.toJsonTree(this, KpiSettings::class.java))
        }

        // The key string, not the property name, is what appears in the output. Changing a key
        // here without changing it in the lazy view breaks reading of earlier output.
        src.globalThrouhputKpiSetting?.run {
            json.add("globalThroughput", gson.toJsonTree(this, KpiSettings::class.java))
        }

        src.indoorKpiSetting?.run {
            json.add("indoor", gson.toJsonTree(this, KpiSettings::class.java))
        }

        src.locationGroupKpiSetting?.run {
            json.add("locationGroup", gson.toJsonTree(this, KpiSettings::class.java))
        }
        src.locationCellKpiSetting?.run {
            json.add("locationCell", gson.toJsonTree(this, KpiSettings::class.java))
        }

        src.networkDevicesKpiSetting?.run {
            json.add("networkDevices", gson.toJsonTree(this, KpiSettings::class.java))
        }

        src.phoneCallKpiSetting?.run {
            json.add("phoneCall", gson.toJsonTree(this, KpiSettings::class.java))
        }

        src.pingKpiSetting?.run {
            json.add("ping", gson.toJsonTree(this, KpiSettings::class.java))
        }

        src.scanWifiKpiSetting?.run {
            json.add("scanWifi", gson.toJsonTree(this, KpiSettings::class.java))
        }

        src.marketShareKpiSettings?.run {
            json.add("marketShare", gson.toJsonTree(this, KpiSettings::class.java))
        }

        src.videoKpiSetting?.run {
            json.add("video", gson.toJsonTree(this, KpiSettings::class.java))
        }

        src.webKpiSetting?.run {
            json.add("web", gson.toJsonTree(this, KpiSettings::class.java))
        }

        src.speedTestKpiSetting?.run {
            // This key is all lower case, unlike the camel-case keys above. speedTestKpiSetting in
            // the lazy view reads the same "speedtest" key.
            json.add("speedtest", gson.toJsonTree(this, KpiSettings::class.java))
        }

        return json
    }

    override fun deserialize(json: JsonElement?,
                             typeOfT: Type?,
                             context: JsonDeserializationContext?): KpiGlobalSettings? {
        // A null element gives null. Any other element must be a JsonObject, or the cast throws
        // ClassCastException. Malformed entries only fail later, when their property is read.
        if (json == null) return null

        return LazyKpiGlobalSettings(json as JsonObject)
    }

    /**
     * This read-only view keeps the given JsonObject and decodes each property on first access,
     * caching the result through lazy, so a setting that is never read is never parsed. Because it
     * holds a reference, changes made to the object before a property's first read show up in that
     * property.
     */
    private class LazyKpiGlobalSettings(json: JsonObject): KpiGlobalSettings {

        override val speedTestKpiSetting: KpiSettings? by lazy {
            findSetting(json, "speedtest")
        }

        override val appCellTrafficKpiSetting: KpiSettings? by lazy {
            findSetting(json, "appCellTraffic")
        }

        override val appStatsKpiSetting: KpiSettings? by lazy {
            findSetting(json, "appStats")
        }

        override val appUsageKpiSetting: KpiSettings? by lazy {
            findSetting(json, "appUsage")
        }

        override val batteryKpiSetting: KpiSettings? by lazy {
            findSetting(json, "battery")
        }

        override val cellDataKpiSetting: KpiSettings? by lazy {
            findSetting(json, "cellData")
        }

        override val globalThrouhputKpiSetting: KpiSettings? by lazy {
            findSetting(json, "globalThroughput")
        }

        override val indoorKpiSetting: KpiSettings? by lazy {
            findSetting(json, "indoor")
        }

        override val locationGroupKpiSetting: KpiSettings? by lazy {
            findSetting(json, "locationGroup")
        }

        override val locationCellKpiSetting: KpiSettings? by lazy {
            findSetting(json, "locationCell")
        }

        override val networkDevicesKpiSetting: KpiSettings? by lazy {
            findSetting(json, "networkDevices")
        }

        override val phoneCallKpiSetting: KpiSettings? by lazy {
            findSetting(json, "phoneCall")
        }

        override val pingKpiSetting: KpiSettings? by lazy {
            findSetting(json, "ping")
        }

        override val scanWifiKpiSetting: KpiSettings? by lazy {
            findSetting(json, "scanWifi")
        }

        override val marketShareKpiSettings: KpiSettings? by lazy {
            findSetting(json, "marketShare")
        }

        override val videoKpiSetting: KpiSettings? by lazy {
            findSetting(json, "video")
        }

        override val webKpiSetting: KpiSettings? by lazy {
            findSetting(json, "web")
        }

        /**
         * An absent key returns null, so a feature omitted on write reads back as null. A present
         * entry is decoded through the shared Gson, and therefore by KpiSettingSerializer.
         */
        private fun findSetting(json: JsonObject, key: String): KpiSettings? {
            return if (json.has(key)) {
                gson.fromJson(json.get(key), KpiSettings::class.java)
            } else {
                null
            }
        }
    }
}
