/*
 * Builds the Wi-Fi provider repository from an in-memory cache, a SQLite store and a remote API
 * source, and supplies the in-memory cache. The cache keeps two maps: entries with a known BSSID
 * are keyed by BSSID, and entries with an unknown BSSID are keyed by private IP.
 */
package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.sdk.core.repository.sqlite.sdk.datasource.SqliteWifiProviderDataSource

object WifiProviderFactory {
    fun create(context: Context): WifiProviderRepository {
        // Each call creates a fresh cache and data sources, so separate repositories share no
        // in-memory entries.
        return CachedWifiProviderRepository(MemoryWifiProviderCache(), SqliteWifiProviderDataSource(context), WifiProviderApiDataSource(WifiProviderApiFactory.create(context)))
    }

    class MemoryWifiProviderCache : WifiProviderDataSource {

        private val byBssid = hashMapOf<String, WifiProviderData>()
        private val byUnknownIp = hashMapOf<String, WifiProviderData>()

        override fun save(wifiProviderData: WifiProviderData) {
            (if (wifiProviderData.isUnknownBssid) {
                byUnknownIp to wifiProviderData.privateIp
            } else {
                byBssid to wifiProviderData.wifiBssid
            }).let {
                it.first[it.second] = wifiProviderData
            }
        }

        override fun getByBssid(bssid: String): WifiProviderData? {
            return byBssid[bssid]
        }

        override fun getUnknownWifiProviderByIp(ip: String): WifiProviderData? {
            return byUnknownIp[ip]
        }

        override fun deleteExpired() {
            // Expired keys are collected into a separate list before removal, so the map is not
            // changed while it is being scanned.
            byBssid.filterValues { it.isExpired }.keys.toList().forEach {
                byBssid.remove(it)
            }
            byUnknownIp.filterValues { it.isExpired }.keys.toList().forEach {
                byUnknownIp.remove(it)
            }
        }

        override fun deleteAll() {
            byBssid.clear()
            byUnknownIp.clear()
        }

    }
}
