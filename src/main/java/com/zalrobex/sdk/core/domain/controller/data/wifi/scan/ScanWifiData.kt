/*
 * Describes one Wi-Fi access point seen in a scan and derives its channel and band from the
 * reported frequency. Lists of scan results go to and from JSON through a serializer from
 * ScanWifiDataSerializerProvider that is built on first use.
 */
package com.zalrobex.sdk.core.domain.controller.data.wifi.scan

import com.zalrobex.weplansdk.Serializer
import com.zalrobex.weplansdk.WifiBand
import com.zalrobex.weplansdk.WifiStandard
import com.google.gson.reflect.TypeToken
import kotlin.math.min

interface ScanWifiData {
    val timestamp: Long

    val standard: WifiStandard
    val bssid: String
    val ssid: String
    val channelWidth: Int?
    val capabilities: String

    /**
     * This frequency value must be converted to Wi-Fi channel:
     * Ex: frequency 2437 channel: 6
     */
    val frequency: Int

    val rssi: Int

    /**
     * Converts the given Wi-Fi frequency to its channel.
     */
    fun getChannel(frequency: Int = this.frequency): Int {
        // Exact 2.4 GHz centre frequencies match first. Any other value from 2412 to 2484 falls to
        // the 5 MHz step formula, capped at 14; for example, 2440 gives 1 + 28 / 5 = 6. From 5170
        // to 5825 the channel is 34 plus the number of 5 MHz steps, so 5180 gives 34 + 2 = 36.
        // Anything else returns -1.
        return when (frequency) {
            2412 -> 1
            2417 -> 2
            2422 -> 3
            2427 -> 4
            2432 -> 5
            2437 -> 6
            2442 -> 7
            2447 -> 8
            2452 -> 9
            2457 -> 10
            2462 -> 11
            2467 -> 12
            2472 -> 13
            2484 -> 14
            in 2412 until  2485 -> min(14, 1 + (frequency-2412) / 5)
            in 5170 until 5826 -> 34 + (frequency-5170) / 5
            else -> -1
        }
    }

    fun getBand(): WifiBand {
        return WifiBand.fromFrequency(frequency)
    }

    companion object {
        private val serializer: Lazy<Serializer<ScanWifiData>> =
            lazy { ScanWifiDataSerializerProvider.get() }

        private val listType: TypeToken<List<ScanWifiData>> =
            object : TypeToken<List<ScanWifiData>>() {}

        private val gson get() = serializer.value

        /**
         * A null input and a null parse result both give an empty list.
         */
        fun fromJsonList(json: String?): List<ScanWifiData> {
            return gson
                .fromJson(
                    json ?: return emptyList(),
                    listType
                ) ?: emptyList()
        }

        fun toJson(deviceList: List<ScanWifiData>): String {
            return gson
                .toJson(deviceList, listType)
        }
    }
}
