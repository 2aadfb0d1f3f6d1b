/*
 * Holds the per-KPI configuration sections that Gson fills from the kpiConfig object of the login
 * reply, and serves them through two views. Each JSON key maps to a nullable KpiConfig section
 * that stays null when the key is absent. The global view returns those sections unchanged as
 * generic KpiSettings. The custom view takes the same section, asks it for getCustomKpiConfig()
 * and casts the result to a concrete settings response type. Both views read the same fields, so a
 * section set after parsing shows in both at once.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response

import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.AppStatsKpiSettingsResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.CellDataSettingsResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.IndoorSettingsResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.KpiConfig
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.LocationCellSettingsResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.LocationGroupSettingsResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.NetworkDevicesSettingsResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.PingResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.ProfileThroughputSettingsResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.ScanWifiSettingsResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.SpeedTestSettingsResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.VideoSettingsResponse
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.WebSettingsResponse
import com.zalrobex.weplansdk.AppStatsSettings
import com.zalrobex.weplansdk.CellDataSettings
import com.zalrobex.weplansdk.IndoorSettings
import com.zalrobex.weplansdk.KpiGlobalSettings
import com.zalrobex.weplansdk.KpiSettings
import com.zalrobex.weplansdk.LocationCellSettings
import com.zalrobex.weplansdk.LocationGroupSettings
import com.zalrobex.weplansdk.NetworkDevicesSettings
import com.zalrobex.weplansdk.PingSettings
import com.zalrobex.weplansdk.ProfileThroughputSettings
import com.zalrobex.weplansdk.ScanWifiSettings
import com.zalrobex.weplansdk.SdkCustomKpiSettings
import com.zalrobex.weplansdk.SpeedTestSettings
import com.zalrobex.weplansdk.VideoSettings
import com.zalrobex.weplansdk.WebSettings2
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One instance backs both KpiGlobalSettings and SdkCustomKpiSettings, and LoginResponse hands out
 * this same object for each.
 */
internal class KpiConfigResponse: KpiGlobalSettings, SdkCustomKpiSettings {

    /**
     * Every section field is a var that defaults to null. A key missing from the JSON leaves that
     * KPI unconfigured, and every getter below that reads it returns null.
     */
    @SerializedName("appCellTraffic")
    @Expose
    var configAppCellTraffic: KpiConfig.AppCellTraffic? = null

    @SerializedName("globalThroughput")
    @Expose
    var configGlobalThroughput: KpiConfig.GlobalThroughput? = null

    @SerializedName("appUsage")
    @Expose
    var configAppUsage: KpiConfig.AppUsage? = null

    @SerializedName("battery")
    @Expose
    var configBattery: KpiConfig.Battery? = null

    @SerializedName("ping")
    @Expose
    var configPing: KpiConfig.Ping? = null

    @SerializedName("cellData")
    @Expose
    var configCellData: KpiConfig.CellData? = null

    @SerializedName("phoneCall")
    @Expose
    var configPhoneCall: KpiConfig.PhoneCall? = null

    @SerializedName("scanWifi")
    @Expose
    var configScanWifi: KpiConfig.ScanWifi? = null

    @SerializedName("locationGroup")
    @Expose
    var configLocationGroup: KpiConfig.LocationGroup? = null

    @SerializedName("indoor")
    @Expose
    var configIndoor: KpiConfig.Indoor? = null

    @SerializedName("networkDevices")
    @Expose
    var configNetworkDevices: KpiConfig.NetworkDevices? = null

    @SerializedName("appStats")
    @Expose
    var configAppStats: KpiConfig.AppStats? = null

    /**
     * The JSON key is the lowercase speedtest, unlike the camel-case property and getter names;
     * changing the key string would stop this section from being read.
     */
    @SerializedName("speedtest")
    @Expose
    var configSpeedTest: KpiConfig.SpeedTest? = null

    @SerializedName("locationCell")
    @Expose
    var configLocationCell: KpiConfig.LocationCell? = null

    @SerializedName("video")
    @Expose
    var configVideo: KpiConfig.Video? = null

    @SerializedName("web")
    @Expose
    var configWeb: KpiConfig.Web? = null

    /**
     * Generic getters return the parsed section object itself, with no conversion, so each
     * KpiConfig type must be a KpiSettings for these overrides to compile.
     */
    override val appCellTrafficKpiSetting: KpiSettings?
        get() = configAppCellTraffic

    override val globalThrouhputKpiSetting: KpiSettings?
        get() = configGlobalThroughput

    override val appUsageKpiSetting: KpiSettings?
        get() = configAppUsage

    override val batteryKpiSetting: KpiSettings?
        get() = configBattery

    override val pingKpiSetting: KpiSettings?
        get() = configPing

    override val cellDataKpiSetting: KpiSettings?
        get() = configCellData

    override val phoneCallKpiSetting: KpiSettings?
        get() = configPhoneCall

    override val scanWifiKpiSetting: KpiSettings?
        get() = configScanWifi

    override val locationGroupKpiSetting: KpiSettings?
        get() = configLocationGroup

    override val indoorKpiSetting: KpiSettings?
        get() = configIndoor

    override val networkDevicesKpiSetting: KpiSettings?
        get() = configNetworkDevices

    override val appStatsKpiSetting: KpiSettings?
        get() = configAppStats

    override val speedTestKpiSetting: KpiSettings?
        get() = configSpeedTest

    override val locationCellKpiSetting: KpiSettings?
        get() = configLocationCell

    override val videoKpiSetting: KpiSettings?
        get() = configVideo

    /**
     * No JSON field backs market share, so this view reports it as unset whatever the server
     * sends.
     */
    override val marketShareKpiSettings: KpiSettings?
        get() = null

    override val webKpiSetting: KpiSettings?
        get() = configWeb

    /**
     * Every typed getter has this shape: a missing section returns null early, otherwise
     * getCustomKpiConfig() is called and its result is cast. The cast is to a nullable type, so a
     * null result comes back as null, but an object of any other class throws ClassCastException.
     * For example, if configPing is null the getter returns null without calling anything; if it
     * holds a Ping whose custom config is a PingResponse, that instance is returned as
     * PingSettings.
     */
    override val pingKpiSettings: PingSettings?
        get() {
            val setting = configPing ?: return null
            return setting.getCustomKpiConfig() as PingResponse?
        }

    override val videoSettings: VideoSettings?
        get() {
            val setting = configVideo ?: return null
            return setting.getCustomKpiConfig() as VideoSettingsResponse?
        }

    override val locationCellKpiSettings: LocationCellSettings?
        get() {
            val setting = configLocationCell ?: return null
            return setting.getCustomKpiConfig() as LocationCellSettingsResponse?
        }

    override val cellDataKpiSettings: CellDataSettings?
        get() {
            val setting = configCellData ?: return null
            return setting.getCustomKpiConfig() as CellDataSettingsResponse?
        }

    override val speedTestSettings: SpeedTestSettings?
        get() {
            val setting = configSpeedTest ?: return null
            return setting.getCustomKpiConfig() as SpeedTestSettingsResponse?
        }

    override val webSettings: WebSettings2?
        get() {
            val setting = configWeb ?: return null
            return setting.getCustomKpiConfig() as WebSettingsResponse?
        }

    override val locationGroupKpiSettings: LocationGroupSettings?
        get() {
            val setting = configLocationGroup ?: return null
            return setting.getCustomKpiConfig() as LocationGroupSettingsResponse?
        }

    override val scanWifiKpiSettings: ScanWifiSettings?
        get() {
            val setting = configScanWifi ?: return null
            return setting.getCustomKpiConfig() as ScanWifiSettingsResponse?
        }

    override val indoorKpiSettings: IndoorSettings?
        get() {
            val setting = configIndoor ?: return null
            return setting.getCustomKpiConfig() as IndoorSettingsResponse?
        }

    override val networkDevicesKpiSettings: NetworkDevicesSettings?
        get() {
            val setting = configNetworkDevices ?: return null
            return setting.getCustomKpiConfig() as NetworkDevicesSettingsResponse?
        }

    /**
     * Profile throughput settings come from the globalThroughput section; there is no separate
     * JSON key for them here.
     */
    override val profileThroughputSettings: ProfileThroughputSettings?
        get() {
            val setting = configGlobalThroughput ?: return null
            return setting.getCustomKpiConfig() as ProfileThroughputSettingsResponse?
        }

    /**
     * Battery, app usage, app cell traffic and phone call have no typed getter in this class, so
     * they are reachable only through the generic view.
     */
    override val appStatsKpiSettings: AppStatsSettings?
        get() {
            val setting = configAppStats ?: return null
            return setting.getCustomKpiConfig() as AppStatsKpiSettingsResponse?
        }
}
