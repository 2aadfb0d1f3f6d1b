/*
 * Converts a CpuStatus to JSON with its core count, its core list, rounded usage and temperature,
 * and optional frequency bounds; reading rebuilds only coreList and coreCount. Core entries go
 * through a separate Gson that has CpuCoreSerializer registered for the whole CpuCore hierarchy.
 * Each list element is therefore written with that serializer's keys and read back as a
 * JsonCpuCore.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CpuCore
import com.zalrobex.weplansdk.CpuStatus
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Locale

class CpuStatusSerializer : ItemSerializer<CpuStatus> {

    class JsonCpuStatus(json: JsonObject) : CpuStatus {
        override val coreList: List<CpuCore>
        override val coreCount: Int

        init {
            coreList = gson.fromJson(json.getAsJsonArray("coreList"), listType)
            // Without "coreCount" the count is the number of parsed cores; for example, three list
            // entries give 3.
            coreCount = json.get("coreCount")?.asInt ?: coreList.size
        }
    }

    companion object {
        private val gson by lazy {
            GsonBuilder().registerTypeHierarchyAdapter(CpuCore::class.java, CpuCoreSerializer()).create()
        }
        private val listType = object: TypeToken<List<CpuCore>> () {}.type
    }

    private fun Double.formatTwoDecimals(): Double? {
        return try {
            String.format(Locale.ENGLISH, "%.2f", this).toDouble()
        } catch (e: Exception) {
            null
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CpuStatus? {
        if (json == null) {
            return null
        }

        return JsonCpuStatus(json as JsonObject)
    }

    override fun serialize(src: CpuStatus?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        if (src == null) {
            return null
        }

        return JsonObject().also { jsonObject ->
            jsonObject.addProperty("coreCount", src.coreCount)
            jsonObject.add("coreList", gson.toJsonTree(src.coreList, listType))

            src.overallCpuUsage.formatTwoDecimals()?.let {
                jsonObject.addProperty("overallCpuUsage", it)
            }

            // The value is divided by 1000 before rounding, so 45678 is written as 45.68.
            src.overallCpuTemp?.let {
                (it/1000.0).formatTwoDecimals()?.let {
                    jsonObject.addProperty("overallCpuTemp", it)
                }
            }

            src.coreFreqMax?.let {
                jsonObject.addProperty("coreFreqMax", it)
            }

            src.coreFreqMin?.let {
                jsonObject.addProperty("coreFreqMin", it)
            }
        }
    }
}
