/*
 * Builds the full JSON for one KPI event. First the KPI-specific serializer writes the event's
 * data, then five shared sections are added to that same object. A Gson with one serializer per
 * section type writes each section by asking for the event as ClientInfo, SyncInfo, NetworkInfo2,
 * AppHostInfo and DeviceInfo in turn. The data serializer is chosen once per instance from the KPI
 * metadata.
 */
package com.zalrobex.sdk.core.repository.server.serializer

import com.zalrobex.sdk.core.domain.api.serializer.CustomKpiSerializerProvider
import com.zalrobex.weplansdk.AppHostInfo
import com.zalrobex.weplansdk.ClientInfo
import com.zalrobex.weplansdk.DeviceInfo
import com.zalrobex.weplansdk.Event
import com.zalrobex.weplansdk.EventData
import com.zalrobex.weplansdk.KpiMetadata
import com.zalrobex.weplansdk.NetworkInfo2
import com.zalrobex.weplansdk.SyncInfo
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class SdkSyncEventSerializer<EVENT, DATA>(kpiMetadata: KpiMetadata<*, DATA>)
    : JsonSerializer<EVENT>
        where EVENT: Event<DATA>,
              DATA: EventData
{
    companion object {
        // Each sync section of the event is written by its own serializer
        private val gson: Gson = GsonBuilder()
            .registerTypeAdapter(ClientInfo::class.java, SdkSyncClientInfoSerializer())
            .registerTypeAdapter(SyncInfo::class.java, SdkSyncSyncInfoSerializer())
            .registerTypeAdapter(NetworkInfo2::class.java, SdkSyncNetworkInfoSerializer())
            .registerTypeAdapter(AppHostInfo::class.java, SdkSyncAppHostInfoSerializer())
            .registerTypeAdapter(DeviceInfo::class.java, SdkSyncDeviceInfoSerializer())
            .create()
    }

    // Looked up when the instance is built. The unchecked cast requires that the serializer the
    // metadata provides really handles DATA.
    private val serializer: JsonSerializer<DATA> = CustomKpiSerializerProvider
        .getData(kpiMetadata)
        .getSerializer() as JsonSerializer<DATA>

    override fun serialize(
        src: EVENT,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val result =
            serializer.serialize(src.getData(), typeOfSrc, context)

        // The data serializer must return a JsonObject; any other element makes this cast throw
        // ClassCastException.
        val jsonObj = result as JsonObject

        // The same event object is passed with a different declared type for each section, so Gson
        // picks the adapter registered for that type. If the data serializer already wrote one of
        // these keys, its value is replaced.
        jsonObj.add("sdk", gson.toJsonTree(src, ClientInfo::class.java))
        jsonObj.add("sync", gson.toJsonTree(src, SyncInfo::class.java))
        jsonObj.add("network", gson.toJsonTree(src, NetworkInfo2::class.java))
        jsonObj.add("app", gson.toJsonTree(src, AppHostInfo::class.java))
        jsonObj.add("deviceInfo", gson.toJsonTree(src, DeviceInfo::class.java))

        return jsonObj
    }
}
