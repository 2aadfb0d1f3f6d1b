/*
 * Serializes network and SIM state into JSON: operator and SIM identity, MCC and MNC, coverage
 * access values, and a nested preferredNetwork object. Fields are copied as they are under
 * matching keys. Only the preferred network becomes a sub-object instead of being flattened. The
 * event serializer places the result under "network".
 */
package com.zalrobex.sdk.core.repository.server.serializer

import com.zalrobex.weplansdk.NetworkInfo2
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class SdkSyncNetworkInfoSerializer: JsonSerializer<NetworkInfo2> {

    override fun serialize(
        src: NetworkInfo2?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {

        val jsonObj = JsonObject()

        // Null input returns {} with no preferredNetwork key.
        if(src == null) return jsonObj

        jsonObj.addProperty("nci", src.nci)
        jsonObj.addProperty("operator", src.operator)
        jsonObj.addProperty("operatorName", src.operatorName)
        jsonObj.addProperty("simCountryIso", src.simCountryIso)
        jsonObj.addProperty("simOperator", src.simOperator)
        jsonObj.addProperty("simOperatorName", src.simOperatorName)
        jsonObj.addProperty("mcc", src.mcc)
        jsonObj.addProperty("mnc", src.mnc)
        jsonObj.addProperty("networkCoverageAccess", src.networkCoverageAccess)
        jsonObj.addProperty("cellCoverageAccess", src.cellCoverageAccess)

        // preferredNetwork is read without a null check, so it must be set whenever src is
        // non-null.
        val networkPreference = src.preferredNetwork
        val preferredNetworkObj = JsonObject()
        // The sub-object holds the mode plus one flag per generation, from 5G down to 2G.
        preferredNetworkObj.addProperty("mode", networkPreference.mode)
        preferredNetworkObj.addProperty("has5G", networkPreference.has5G)
        preferredNetworkObj.addProperty("has4G", networkPreference.has4G)
        preferredNetworkObj.addProperty("has3G", networkPreference.has3G)
        preferredNetworkObj.addProperty("has2G", networkPreference.has2G)
        jsonObj.add("preferredNetwork", preferredNetworkObj)

        return jsonObj
    }

}
