/*
 * Turns device details into a flat JSON object of OS version, root state, brand, manufacturer,
 * model, screen size, TAC and language, used for the "deviceInfo" section of a synced event. Each
 * property is copied under a key of the same name, with no conversion.
 */
package com.zalrobex.sdk.core.repository.server.serializer

import com.zalrobex.weplansdk.DeviceInfo
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class SdkSyncDeviceInfoSerializer: JsonSerializer<DeviceInfo> {
    override fun serialize(src: DeviceInfo?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val jsonObj = JsonObject()

        // With null input the result is an empty object, so the event still carries a "deviceInfo"
        // key holding {}.
        if(src == null) return jsonObj

        // osVersion and deviceOsVersion are written as two separate keys, each read from its own
        // property.
        jsonObj.addProperty(
            "osVersion",
            src.osVersion
        )
        jsonObj.addProperty(
            "isRooted",
            src.isRooted
        )
        jsonObj.addProperty(
            "deviceBrand",
            src.deviceBrand
        )
        jsonObj.addProperty(
            "deviceManufacturer",
            src.deviceManufacturer
        )
        jsonObj.addProperty(
            "deviceOsVersion",
            src.deviceOsVersion
        )
        jsonObj.addProperty(
            "deviceScreenSize",
            src.deviceScreenSize
        )
        jsonObj.addProperty(
            "deviceModel",
            src.deviceModel
        )
        jsonObj.addProperty(
            "deviceTac",
            src.deviceTac
        )
        jsonObj.addProperty(
            "deviceLanguageIso",
            src.deviceLanguageIso
        )

        return jsonObj
    }

}
