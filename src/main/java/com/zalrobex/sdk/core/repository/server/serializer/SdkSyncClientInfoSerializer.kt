/*
 * Flattens client identity into one JSON object: SDK version code and name, client and user ids,
 * and the temp id, wAccount and rlp values, each paired with its own timestamp. The event
 * serializer puts it under the "sdk" section.
 */
package com.zalrobex.sdk.core.repository.server.serializer

import com.zalrobex.weplansdk.ClientInfo
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class SdkSyncClientInfoSerializer: JsonSerializer<ClientInfo> {

    override fun serialize(src: ClientInfo?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val jsonObj = JsonObject()

        // Null input yields {} rather than JSON null.
        if(src == null) return jsonObj

        jsonObj.addProperty("sdkVersion", src.sdkVersion)
        jsonObj.addProperty("sdkVersionName", src.sdkVersionName)
        // Here the key differs from the property name: clientId is written as rawClientId.
        jsonObj.addProperty("rawClientId", src.clientId)
        jsonObj.addProperty("appUserId", src.appUserId)
        jsonObj.addProperty("tempId", src.tempId)
        jsonObj.addProperty("tempIdTimestamp", src.tempIdTimestamp)
        jsonObj.addProperty("wAccount", src.wAccount)
        jsonObj.addProperty("wAccountCreationTimestamp", src.wAccountCreationTimestamp)
        jsonObj.addProperty("rlp", src.rlp)
        jsonObj.addProperty("rlpCreationTimestamp", src.rlpCreationTimestamp)

        return jsonObj
    }

}
