/*
 * Writes an app host description as a flat JSON object holding the app version, package name,
 * target SDK, granted permissions and debug flag. The event serializer registers it for the "app"
 * section of every event it writes.
 */
package com.zalrobex.sdk.core.repository.server.serializer

import com.zalrobex.weplansdk.AppHostInfo
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class SdkSyncAppHostInfoSerializer: JsonSerializer<AppHostInfo> {

    companion object {
        /**
         * The Gson is built on first access to gson. Because it lives in the companion object,
         * every instance shares it.
         */
        private val gsonLazy = lazy {
            Gson()
        }

        private val gson by gsonLazy

        /**
         * TypeToken keeps the List<String> generic type at runtime, so toJsonTree writes the
         * permissions as a JSON array of strings.
         */
        private val stringListType: Type = object: TypeToken<List<String>>() {}.type
    }

    override fun serialize(src: AppHostInfo?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val jsonObj = JsonObject()

        // A null source gives an empty object {}, not JSON null.
        if(src == null) return jsonObj

        jsonObj.addProperty(
            "appVersion",
            src.appVersion
        )
        jsonObj.addProperty(
            "packageName",
            src.packageName
        )
        jsonObj.addProperty(
            "targetSdk",
            src.targetSdk
        )
        jsonObj.add(
            "grantedPermissions",
            gson.toJsonTree(
                src.grantedPermissions,
                stringListType
            )
        )
        jsonObj.addProperty(
            "debug",
            src.debug
        )
        return jsonObj
    }

}
