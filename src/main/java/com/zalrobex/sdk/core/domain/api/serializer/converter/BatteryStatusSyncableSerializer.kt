/*
 * Serializes battery status aggregates, taken from an ExtraSource, into a sync JSON object. After
 * the DatableKpiSerializer base fields, it adds the min, max, start and end battery levels, the
 * time spent in each charging state and the granularity. It also adds an optional cell snapshot
 * for each of the four charging states. Cell snapshots are serialized as CellInfo by a Gson that
 * GsonFactory builds lazily and that all instances share.
 */
package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.CellInfo
import com.zalrobex.weplansdk.ExtraSource
import com.zalrobex.weplansdk.GsonFactory
import com.zalrobex.weplansdk.JsonHelper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class BatteryStatusSyncableSerializer : JsonSerializer<ExtraSource> {

    companion object {

        private val kpiSerializer: DatableKpiSerializer = DatableKpiSerializer()

        private val gsonLazy: Lazy<Gson> = lazy {
            GsonFactory.create(listOf(CellInfo::class.java))
        }

        private val gson: Gson get() = gsonLazy.value
    }

    override fun serialize(
        src: ExtraSource?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        if (src == null) return null
        // The cast needs the base result to be a JsonObject; any other element type throws
        // ClassCastException.
        val jsonObject = kpiSerializer.serialize(src, typeOfSrc, context) as JsonObject

        jsonObject.addProperty("minBattery", src.minBatteryPercentageLevel)
        jsonObject.addProperty("maxBattery", src.maxBatteryPercentageLevel)
        jsonObject.addProperty("batteryStart", src.batteryStartPercentageLevel)
        jsonObject.addProperty("batteryEnd", src.batteryEndPercentageLevel)

        // The four durations go through JsonHelper rather than a direct addProperty call, while
        // the battery levels above are added directly.
        JsonHelper.addProperty(
            jsonObject,
            "chargingTime",
            src.chargingTimeInMillis
        )
        JsonHelper.addProperty(
            jsonObject,
            "fullTime",
            src.fullTimeInMillis
        )
        JsonHelper.addProperty(
            jsonObject,
            "dischargingTime",
            src.dischargingTimeInMillis
        )
        JsonHelper.addProperty(
            jsonObject,
            "notChargingTime",
            src.notChargingTimeInMillis
        )
        jsonObject.addProperty("granularity", src.granularity)

        // Each cell key is written only when its snapshot is non-null, and each snapshot is
        // serialized with the declared type CellInfo rather than its runtime class.
        src.cellCharging?.let {
            jsonObject.add(
                "cellCharging",
                gson.toJsonTree(it, CellInfo::class.java)
            )
        }

        src.cellFull?.let {
            jsonObject.add(
                "cellFull",
                gson.toJsonTree(it, CellInfo::class.java)
            )
        }

        src.cellDischarging?.let {
            jsonObject.add(
                "cellDischarging",
                gson.toJsonTree(it, CellInfo::class.java)
            )
        }

        src.cellNotCharging?.let {
            jsonObject.add(
                "cellNotCharging",
                gson.toJsonTree(it, CellInfo::class.java)
            )
        }

        return jsonObject
    }
}
