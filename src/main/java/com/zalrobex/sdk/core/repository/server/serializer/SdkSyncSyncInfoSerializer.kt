/*
 * Writes the sync context of an event as a flat JSON object: timestamp and timezone, sync SDK
 * version, wifi and firehose flags, security patch and SDK service state. The event serializer
 * puts it under "sync".
 */
package com.zalrobex.sdk.core.repository.server.serializer

import com.zalrobex.weplansdk.SyncInfo
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class SdkSyncSyncInfoSerializer: JsonSerializer<SyncInfo> {

    override fun serialize(src: SyncInfo?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {

        val jsonObj = JsonObject()

        // A null source gives an empty object.
        if(src == null) return jsonObj

        jsonObj.addProperty("timestamp", src.timestamp)
        jsonObj.addProperty("timezone", src.timezone)
        jsonObj.addProperty("syncSdkVersion", src.syncSdkVersion)
        jsonObj.addProperty("syncSdkVersionName", src.syncSdkVersionName)

        jsonObj.addProperty("wifi", src.wifi)
        jsonObj.addProperty("firehose", src.firehose)

        jsonObj.addProperty("securityPatch", src.securityPatch)

        jsonObj.addProperty("sdkServiceAvailable", src.sdkServiceAvailable)
        jsonObj.addProperty("sdkNotificationType", src.sdkNotificationType)
        jsonObj.addProperty("sdkLocationAllowAll", src.sdkLocationAllowAll)
        // Work mode and channel importance are written through their value property, so the JSON
        // holds that plain value rather than a nested object.
        jsonObj.addProperty("sdkWorkMode", src.sdkWorkMode.value)
        jsonObj.addProperty("channelImportance", src.channelImportance.value)

        return jsonObj
    }

}
