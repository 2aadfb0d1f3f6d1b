/*
 * Turns an aggregated per-cell app traffic record into the JSON object sent for sync.
 * DatableKpiSerializer builds the base object, and serialize then adds the granularity, connection
 * and cell fields, an optional cell identity, a Wi-Fi provider for Wi-Fi connections, and an
 * "apps" array. Nested values go through one Gson instance, which is created lazily from
 * GsonFactory on first use and shared by every instance of the serializer through the companion
 * object.
 */
package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.AggregatedAppCellTraffic
import com.zalrobex.weplansdk.AppCellTraffic
import com.zalrobex.weplansdk.AppNetworkInfo
import com.zalrobex.weplansdk.AppUsageInfo
import com.zalrobex.weplansdk.CellType
import com.zalrobex.weplansdk.ConnectionInfo
import com.zalrobex.weplansdk.ConnectionType
import com.zalrobex.weplansdk.EncoderFactory
import com.zalrobex.weplansdk.GsonFactory
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class AggregatedAppCellTrafficSyncableSerializer : JsonSerializer<AggregatedAppCellTraffic> {

    private companion object {

        @Deprecated("Due to SyncableSerializer being used in GSON library from external APIs we can't really use our and restriction. i.e: We can't crash when [year == 1969]")
        private val kpiSerializer: DatableKpiSerializer = DatableKpiSerializer()

        @Deprecated("Future Serializers must use GsonFactor.kt class in Acme SDK")
        private val gsonLazy: Lazy<Gson> = lazy {
            GsonFactory.create(
                listOf(
                    AppCellTraffic::class.java,
                    AppNetworkInfo::class.java,
                    AppUsageInfo::class.java,
                    ConnectionInfo::class.java,
                    EncoderFactory::class.java
                )
            )
        }

        /**
         * Reading gson runs the lazy block; Kotlin's default lazy is synchronized, so concurrent
         * first calls still build only one Gson.
         */
        val gson: Gson get() = gsonLazy.value
    }

    override fun serialize(
        src: AggregatedAppCellTraffic?, typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        if (src == null) return null
        val jsonSerial = kpiSerializer.serialize(src, typeOfSrc, context)
        // The cast needs the base serializer to return a JsonObject; any other element type throws
        // ClassCastException here.
        val jsonObject = jsonSerial as JsonObject

        jsonObject.addProperty("granularity", src.granularity)
        jsonObject.addProperty("connectionType", src.connectionType.id)
        jsonObject.addProperty("cellId", src.cellId)

        src.cellType.also {
            jsonObject.addProperty("cellType", it.id)
            src.cellIdentity?.let { identity ->
                val identitySource = if (src.cellType != CellType.UNKNOWN) identity else null
                identitySource?.run {
                    val jsonArray = gson.toJsonTree(this, it.identityType.identityClass)
                    jsonObject.add("identity", jsonArray)
                }
            }
        }
        if (src.connectionType == ConnectionType.WIFI) {
            jsonObject.addProperty("wifiProvider", src.providerIpRange)
        }

        val jsonArray = JsonArray()
        // An empty apps list still yields an empty "apps" array rather than a missing key.
        src.apps.forEach {
            val json = gson.toJsonTree(it, AppCellTraffic::class.java)
            jsonArray.add(json)
        }
        jsonObject.add("apps", jsonArray)

        return jsonObject
    }
}
