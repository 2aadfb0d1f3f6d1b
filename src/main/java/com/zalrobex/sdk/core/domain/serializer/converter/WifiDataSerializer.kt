/*
 * Converts Wi-Fi readings to and from JSON, with an optional nested "performance" object for
 * traffic counters and averages. serialize writes the scalar fields itself and hands the
 * performance part to a private Gson whose WifiPerformance adapter is the nested
 * WifiDataPerformanceSerializer. deserialize wraps the object in JsonWifiData, which reads the
 * stored fields at construction and parses "performance" through that same Gson. Band, channel and
 * the helper checks come from the WifiData interface defaults, and privateIp is never stored.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.WifiBand
import com.zalrobex.weplansdk.WifiData
import com.zalrobex.weplansdk.WifiPerformance
import com.zalrobex.weplansdk.WifiPerformanceAverages
import com.zalrobex.weplansdk.WifiRxTxCounters
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class WifiDataSerializer: ItemSerializer<WifiData> {

    /**
     * Because the nested serializer is registered here, this Gson writes and reads only the
     * counter and average keys for any value handled as WifiPerformance.
     */
    companion object {
        // Gson used for the nested "performance" object
        private val gsonInstance: Gson = GsonBuilder()
            .registerTypeAdapter(WifiPerformance::class.java, WifiDataPerformanceSerializer())
            .create()
    }

    /**
     * Values are read eagerly in the constructor, so a missing "frequency", "linkSpeed" or "rssi"
     * key makes construction fail, while absent ssid, bssid and provider keys become empty
     * strings.
     */
    class JsonWifiData(json: JsonObject) : WifiData {

        /**
         * An absent key maps to "", which matches serialize leaving out an empty SSID or BSSID, so
         * "" survives a round trip.
         */
        override val wifiSsid: String = if (json.has("ssid")) json["ssid"].asString else ""
        override val wifiBssid: String = if (json.has("bssid")) json["bssid"].asString else ""
        override val frequency: Int = json["frequency"].asInt
        override val linkSpeed: Int = json["linkSpeed"].asInt
        override val rssi: Int = json["rssi"].asInt
        override val wifiProviderName: String = json["wifiProvider"]?.asString ?: ""
        override val wifiProviderAsn: String = json["wifiProviderAsn"]?.asString ?: ""
        /**
         * Null when the key is absent; otherwise the registered adapter builds a
         * JsonWifiPerformance, each of whose two parts may still be null.
         */
        private val performance: WifiPerformance? = json["performance"]?.asJsonObject?.let {
            gsonInstance.fromJson(it, WifiPerformance::class.java)
        }

        override val privateIp: String
            get() = ""

        /**
         * Neither "band" nor "channel" is read from JSON, although serialize writes both; these
         * values come from the interface defaults.
         */
        override val band: WifiBand
            get() = super.band

        override val channel: Int
            get() = super.channel

        override val rxTxCounters: WifiRxTxCounters?
            get() = performance?.rxTxCounters

        override val performanceAverages: WifiPerformanceAverages?
            get() = performance?.performanceAverages

        override fun isValid(): Boolean = super.isValid()

        override fun getWifiProviderKey(): String = super.getWifiProviderKey()

        override fun hasWifiProviderInfo(): Boolean = super.hasWifiProviderInfo()

        override fun isUnknownBssid(): Boolean = super.isUnknownBssid()

        override fun toJsonString(): String = super.toJsonString()
    }

    override fun serialize(src: WifiData, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val jsonObject = JsonObject()

        if (src.wifiSsid.isNotEmpty()) jsonObject.addProperty("ssid", src.wifiSsid)
        if (src.wifiBssid.isNotEmpty()) jsonObject.addProperty("bssid", src.wifiBssid)
        jsonObject.addProperty("frequency", src.frequency)
        jsonObject.addProperty("linkSpeed", src.linkSpeed)
        jsonObject.addProperty("rssi", src.rssi)
        jsonObject.addProperty("channel", src.channel)
        jsonObject.addProperty("band", src.band.value)

        // The provider name is written only when hasWifiProviderInfo() holds, and its ASN only
        // when it is also non-empty; a reader gets "" for either missing key.
        if (src.hasWifiProviderInfo()) {
            jsonObject.addProperty("wifiProvider", src.wifiProviderName)
            src.wifiProviderAsn.apply {
                if (isNotEmpty()) {
                    jsonObject.addProperty("wifiProviderAsn", this)
                }
            }
        }

        // src is itself a WifiPerformance; passing that declared type makes Gson use the
        // registered adapter, which writes only the counter and average keys.
        if (src.hasPerformance()) {
            jsonObject.add("performance", gsonInstance.toJsonTree(src, WifiPerformance::class.java))
        }

        return jsonObject
    }

    /**
     * True when either group is present, so the nested object is written only when it will hold at
     * least four keys.
     */
    private fun WifiPerformance.hasPerformance(): Boolean {
        return if (this.performanceAverages != null || this.rxTxCounters != null) return true else false
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): WifiData {
        // A non-object element fails this cast with a ClassCastException.
        return JsonWifiData(json as JsonObject)
    }

    /**
     * Maps WifiPerformance to flat JSON keys in two all-or-nothing groups of four: the rx/tx
     * counters and the averages.
     */
    class WifiDataPerformanceSerializer: ItemSerializer<WifiPerformance> {

        companion object

        class JsonWifiPerformance(json: JsonObject) : WifiPerformance {

            private val rxSuccessValue: Long? = json["rxSuccess"]?.asLong
            private val txSuccessValue: Long? = json["txSuccess"]?.asLong
            private val txBadValue: Long? = json["txBad"]?.asLong
            private val txRetriesValue: Long? = json["txRetries"]?.asLong

            private val rxSuccessfulAvgValue: Double? = json["rxSuccessfulAvg"]?.asDouble
            private val txSuccessfulAvgValue: Double? = json["txSuccessfulAvg"]?.asDouble
            private val txLostAvgValue: Double? = json["txLostAvg"]?.asDouble
            private val txRetriedAvgValue: Double? = json["txRetriedAvg"]?.asDouble

            // Counters are only available when all four values are present
            override val rxTxCounters: WifiRxTxCounters? = if (rxSuccessValue != null &&
                txSuccessValue != null &&
                txBadValue != null &&
                txRetriesValue != null) {

                // The getters can return plain Long because these stable private vals are
                // smart-cast by the null checks in the condition above.
                object : WifiRxTxCounters {
                    override val rxSuccess: Long
                        get() = rxSuccessValue

                    override val txSuccess: Long
                        get() = txSuccessValue

                    override val txBad: Long
                        get() = txBadValue

                    override val txRetries: Long
                        get() = txRetriesValue

                }
            } else {
                null
            }

            // Averages are only available when all four values are present
            override val performanceAverages: WifiPerformanceAverages? = if (rxSuccessfulAvgValue != null &&
                txSuccessfulAvgValue != null &&
                txLostAvgValue != null &&
                txRetriedAvgValue != null) {

                object : WifiPerformanceAverages {
                    override val rxSuccessfulAvg: Double
                        get() = rxSuccessfulAvgValue

                    override val txSuccessfulAvg: Double
                        get() = txSuccessfulAvgValue

                    override val txLostAvg: Double
                        get() = txLostAvgValue

                    override val txRetriedAvg: Double
                        get() = txRetriedAvgValue

                }
            } else {
                null
            }
        }

        /**
         * Each group is written whole or not at all, and a null source or two null groups gives an
         * empty object. Example: counters alone give rxSuccess, txSuccess, txBad and txRetries and
         * no average keys.
         */
        override fun serialize(
            src: WifiPerformance?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            val jsonObject = JsonObject()

            src?.rxTxCounters?.let { counters ->
                jsonObject.addProperty("rxSuccess", counters.rxSuccess)
                jsonObject.addProperty("txSuccess", counters.txSuccess)
                jsonObject.addProperty("txBad", counters.txBad)
                jsonObject.addProperty("txRetries", counters.txRetries)
            }

            src?.performanceAverages?.let { averages ->
                jsonObject.addProperty("rxSuccessfulAvg", averages.rxSuccessfulAvg)
                jsonObject.addProperty("txSuccessfulAvg", averages.txSuccessfulAvg)
                jsonObject.addProperty("txLostAvg", averages.txLostAvg)
                jsonObject.addProperty("txRetriedAvg", averages.txRetriedAvg)
            }

            return jsonObject
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): WifiPerformance? {
            if (json == null) return null
            // An object with only three counter keys, for example one without "txRetries", yields
            // null rxTxCounters; the averages are judged on their own four keys.
            return JsonWifiPerformance(json as JsonObject)
        }

    }
}
