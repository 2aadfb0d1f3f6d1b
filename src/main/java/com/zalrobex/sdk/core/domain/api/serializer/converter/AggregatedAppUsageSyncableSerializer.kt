/*
 * Serializes an aggregated app usage record. DatableKpiSerializer supplies the base object, and
 * the operator, granularity and permission fields are added to it. Wi-Fi IP range details are
 * added only when the record has Wi-Fi consumption. Each app is then serialized into an "apps"
 * array by a lazily built Gson that all instances share.
 */
package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.AggregatedAppUsage
import com.zalrobex.weplansdk.AppUsage
import com.zalrobex.weplansdk.GsonFactory
import com.zalrobex.weplansdk.IpRange
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class AggregatedAppUsageSyncableSerializer : JsonSerializer<AggregatedAppUsage> {

    companion object {

        private val kpiSerializer: DatableKpiSerializer = DatableKpiSerializer()

        private val gsonLazy: Lazy<Gson> = lazy {
            GsonFactory.create(listOf(AppUsage::class.java))
        }

        private val gson: Gson get() = gsonLazy.value
    }

    override fun serialize(
        src: AggregatedAppUsage?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        if (src == null) return null
        val jsonSerial = kpiSerializer.serialize(src, typeOfSrc, context)
        val jsonObject = jsonSerial as JsonObject

        jsonObject.addProperty("mnc", src.mnc)
        jsonObject.addProperty("granularity", src.granularity)
        jsonObject.addProperty("usagePermission", src.hasUsageStatsPermission())
        if (src.hasWifiConsumption()) {
            jsonObject.addProperty("ipId", src.idIpRange)
            // An ipId of 0 or below counts as no known range: "wifiProvider" is then the literal
            // "Unknown" and no "ipRange" is written, while "ipId" itself is still sent.
            when (src.hasValidIpRange()) {
                true -> {
                    jsonObject.addProperty("wifiProvider", src.providerIpRange)
                    jsonObject.add("ipRange", IpRange.create(src.ipRangeStart, src.ipRangeEnd))
                }
                false -> {
                    jsonObject.addProperty("wifiProvider", "Unknown")
                }
            }
        }
        val jsonArray = JsonArray()
        // Each element is serialized with the declared type AppUsage; an empty list gives an empty
        // "apps" array.
        src.apps.forEach {
            val json = gson.toJsonTree(it, AppUsage::class.java)
            jsonArray.add(json)
        }
        jsonObject.add("apps", jsonArray)
        return jsonObject
    }

    /**
     * Only a positive idIpRange counts as valid; for example, 5 passes and 0 fails.
     */
    private fun AggregatedAppUsage.hasValidIpRange() = idIpRange > 0
}
