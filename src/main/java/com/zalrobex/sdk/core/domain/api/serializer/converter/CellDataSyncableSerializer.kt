/*
 * Builds the sync JSON for one cell data snapshot. DatableKpiSerializer provides the base object,
 * and serialize then adds the cell, network, connection, traffic, call and app-host fields. It
 * follows these with a series of optional blocks: Wi-Fi details written only while the connection
 * has Wi-Fi, signal ranges that differ from the CellRanges defaults, the cell identity and signal
 * for known cell types, the user location, a secondary signal and a list of secondary cells.
 * Nested values go through a Gson built lazily from GsonFactory and shared across instances.
 */
package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.sdk.core.domain.controller.data.cell.model.Cell
import com.zalrobex.sdk.core.domain.controller.data.location.LocationReadable
import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.CellRanges
import com.zalrobex.weplansdk.CellSignal
import com.zalrobex.weplansdk.CellType
import com.zalrobex.weplansdk.CellDataSnapshot
import com.zalrobex.weplansdk.GsonFactory
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class CellDataSyncableSerializer : JsonSerializer<CellDataSnapshot> {

    companion object {

        private val kpiSerializer: DatableKpiSerializer = DatableKpiSerializer()

        /**
         * The TypeToken keeps the generic element type of the list, which a plain List class
         * object would lose, so Gson sees each entry as a Cell of CellIdentity and CellSignal.
         */
        private val secondaryCellListType: Type =
            object : TypeToken<List<Cell<CellIdentity, CellSignal>>?>() {}.type

        private val gsonLazy: Lazy<Gson> = lazy {
            GsonFactory.create(listOf(LocationReadable::class.java, Cell::class.java))
        }

        private val gson: Gson get() = gsonLazy.value
    }

    override fun serialize(
        src: CellDataSnapshot?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        if (src == null) return null
        val jsonSerial = kpiSerializer.serialize(src, typeOfSrc, context)
        val jsonObject = jsonSerial as JsonObject

        val cellData = src.cellData
        val cellType = cellData.type
        val cellId = cellData.cellId

        jsonObject.addProperty("cellId", cellId)
        cellData.date.millis.also {
            // A cell date of 0 or less is treated as absent and leaves "cellTimestamp" out.
            if (it > 0) {
                jsonObject.addProperty("cellTimestamp", it)
            }
        }

        jsonObject.addProperty("type", cellType.id)
        jsonObject.addProperty("networkType", src.network.id)
        jsonObject.addProperty("coverageType", src.network.coverageType.id)
        jsonObject.addProperty("connectionType", src.connection.id)
        jsonObject.addProperty("granularity", src.granularityInMinutes)
        jsonObject.addProperty("duration", src.durationInMillis)
        jsonObject.addProperty("bytesIn", src.bytesIn)
        jsonObject.addProperty("bytesOut", src.bytesOut)
        jsonObject.addProperty("firstTimestamp", src.creationDate.millis)
        jsonObject.addProperty("reconnectionCounter", src.cellReconnectionCounter)
        jsonObject.addProperty("dataRoaming", src.dataRoamingStatus.id)
        jsonObject.addProperty("appForegroundDuration", src.appHostForegroundDurationInMillis)
        jsonObject.addProperty("appLaunches", src.appHostLaunches)
        jsonObject.addProperty("idleStateLightDuration", src.idleStateLightDurationMillis)
        jsonObject.addProperty("idleStateDeepDuration", src.idleStateDeepDurationMillis)

        src.wifiInfo?.also { wifiInfo ->
            val info = wifiInfo.takeIf { src.connection.hasWifi() }
            info?.also {
                it.rssi?.let { rssi -> jsonObject.addProperty("wifiRssi", rssi) }
                it.frequency?.let { frequency -> jsonObject.addProperty("wifiFrequency", frequency) }
                jsonObject.addProperty("wifiProvider", it.wifiProviderName)
                // An empty ASN string leaves "wifiProviderAsn" out, while "wifiProvider" is
                // written regardless.
                it.wifiProviderAsn.also { asn ->
                    if (asn.isNotEmpty()) jsonObject.addProperty("wifiProviderAsn", asn)
                }
            }
        }

        src.wifiRssiRange?.also { range ->
            range.takeIf { src.connection.hasWifi() }?.also {
                if (it.isValidRange()) {
                    val wifiRssiRangeObject = JsonObject()
                    wifiRssiRangeObject.addProperty("start", it.first)
                    wifiRssiRangeObject.addProperty("end", it.last)
                    jsonObject.add("wifiRssiRange", wifiRssiRangeObject)
                }
            }
        }

        src.wifiPerformanceStats?.also { stats ->
            stats.takeIf { src.connection.hasWifi() }?.also {
                val wifiPerformanceObject = JsonObject()
                wifiPerformanceObject.addProperty("txBad", it.txBad)
                wifiPerformanceObject.addProperty("txRetries", it.txRetries)
                wifiPerformanceObject.addProperty("txSuccess", it.txSuccess)
                wifiPerformanceObject.addProperty("rxSuccess", it.rxSuccess)
                jsonObject.add("wifiPerformance", wifiPerformanceObject)
            }
        }

        // Unlike the Wi-Fi range, the cell dBm range is not nullable and is not gated on the
        // connection; only the validity check decides whether it is written.
        src.cellDbmRange.also { range ->
            if (range.isValidRange()) {
                val cellDbmRangeObject = JsonObject()
                cellDbmRangeObject.addProperty("start", range.first)
                cellDbmRangeObject.addProperty("end", range.last)
                jsonObject.add("cellDbmRange", cellDbmRangeObject)
            }
        }

        // For UNKNOWN cell types neither identity nor signal strength is written; otherwise each
        // is serialized as the identity or signal class that the cell type's identityType
        // declares.
        cellData.takeIf { cellType != CellType.UNKNOWN }?.also {
            it.identity?.let { id ->
                jsonObject.add(
                    "identity",
                    gson.toJsonTree(id, cellType.identityType.identityClass)
                )
            }
            it.signalStrength?.let { signal ->
                jsonObject.add(
                    "signalStrength",
                    gson.toJsonTree(signal, cellType.identityType.signalClass)
                )
            }
        }

        cellData.userLocation?.let {
            jsonObject.add(
                "userLocation",
                gson.toJsonTree(it, LocationReadable::class.java)
            )
        }

        jsonObject.addProperty("callStatus", src.callStatus.id)
        jsonObject.addProperty("callType", src.callType.id)
        jsonObject.addProperty("nrState", src.nrState.id)
        // The secondary signal takes its type id and its signal class from itself, not from the
        // primary cell type.
        cellData.secondaryCellSignal?.let {
            jsonObject.addProperty("secondaryType", it.type.id)
            jsonObject.add(
                "secondarySignalStrength",
                gson.toJsonTree(it, it.signalClass)
            )
        }
        jsonObject.addProperty("carrierAggregation", src.isCarrierAggregationEnabled)
        jsonObject.addProperty("channel", src.channel)
        jsonObject.addProperty("duplexMode", src.duplexMode.id)
        // An empty secondary cell list omits the key instead of writing an empty array.
        src.secondaryCells.takeIf { it.isNotEmpty() }?.also {
            jsonObject.add(
                "secondaryCellDataList",
                gson.toJsonTree(it, secondaryCellListType)
            )
        }
        jsonObject.addProperty("isDataSubscription", src.isDataSubscription)

        return jsonObject
    }

    /**
     * Both ends must differ from the default: a range whose first equals
     * CellRanges.defaultRange.first is rejected even if its last differs, and the reverse also
     * holds.
     */
    private fun IntRange.isValidRange() =
        this.first != CellRanges.defaultRange.first && this.last != CellRanges.defaultRange.last
}
