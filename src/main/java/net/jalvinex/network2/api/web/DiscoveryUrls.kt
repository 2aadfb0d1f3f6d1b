package net.jalvinex.network2.api.web

import java.util.HashMap

import kotlin.jvm.JvmStatic

import org.json.JSONObject

/**
 * Vendor-specific discovery URLs, keyed by vendor code.
 */
object DiscoveryUrls {

    /**
     * Replaced whole rather than mutated, so readers never see a partly filled map.
     */
    @Volatile private var urls: Map<String, String> = emptyMap()

    /** Replaces the cached map with [discoveryUrls]; a null map is ignored. */
    @JvmStatic
    fun updateFrom(discoveryUrls: Map<String, String>?) {
        if (discoveryUrls == null) return
        // Copying means later changes to the caller's map do not reach the cache.
        urls = HashMap(discoveryUrls)
        urlsJson = JSONObject(discoveryUrls).toString()
    }

    /** Returns the discovery URL for [vendorCode], or an empty string if none is configured. */
    @JvmStatic
    fun getUrl(vendorCode: String?): String {
        // Until the first updateFrom the map is empty, so every lookup returns an empty string.
        if (vendorCode.isNullOrEmpty()) return ""
        return urls[vendorCode] ?: ""
    }

    /** Returns `true` if a discovery URL is configured for [vendorCode]. */
    @JvmStatic
    fun hasVendor(vendorCode: String?): Boolean {
        if (vendorCode.isNullOrEmpty()) return false
        return urls.containsKey(vendorCode)
    }

    /**
     * JSON form of the map last passed to [updateFrom]; empty string until the first update.
     */
    @Volatile
    @JvmField
    var urlsJson: String = ""
}
