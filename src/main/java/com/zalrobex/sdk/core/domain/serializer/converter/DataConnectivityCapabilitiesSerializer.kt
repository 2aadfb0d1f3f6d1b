/*
 * Converts DataConnectivity.Capabilities to and from a JsonObject with the two bandwidths under
 * "link" keys and the capabilities as a list of integer codes. Serialization always writes all
 * three keys. Reading fills a missing bandwidth from Defaults, turns a missing list into an empty
 * one, and maps every code through ConnectivityCapability.fromCode.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.ConnectivityCapability
import com.zalrobex.weplansdk.DataConnectivity
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class DataConnectivityCapabilitiesSerializer : ItemSerializer<DataConnectivity.Capabilities> {

    class JsonDataConnectivityCapabilities(json: JsonObject) : DataConnectivity.Capabilities {

        override val downstreamBandwidth: Int
        override val upstreamBandwidth: Int
        override val capabilities: List<ConnectivityCapability>

        init {

            // The JSON key carries a "link" prefix that the property lacks, so both directions
            // must use these exact strings.
            downstreamBandwidth = json.get("linkDownstreamBandwidth")?.asInt
                ?: DataConnectivity.Capabilities.Defaults.downstreamBandwidth

            upstreamBandwidth = json.get("linkUpstreamBandwidth")?.asInt
                ?: DataConnectivity.Capabilities.Defaults.upstreamBandwidth

            // has() is checked first so that an absent list yields empty capabilities instead of
            // parsing a null array.
            capabilities = if (json.has("capabilityList")) {
                (gson.fromJson<List<Int>?>(json.getAsJsonArray("capabilityList"), capabilityListType) as List<Int>)
                    .map { ConnectivityCapability.fromCode(it) }
            } else {
                emptyList()
            }
        }
    }

    companion object {
        private val gson: Gson by lazy { Gson() }
        /**
         * The TypeToken keeps the List<Int> element type that erasure would lose, so Gson reads
         * the codes as Int rather than Double.
         */
        private val capabilityListType = object: TypeToken<List<Int>> () {}.type
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): DataConnectivity.Capabilities? {
        if (json == null) {
            return null
        }

        return JsonDataConnectivityCapabilities(json as JsonObject)
    }

    override fun serialize(src: DataConnectivity.Capabilities?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        if (src == null) {
            return null
        }

        return JsonObject().also { jsonObject ->
            jsonObject.addProperty("linkDownstreamBandwidth", src.downstreamBandwidth)

            jsonObject.addProperty("linkUpstreamBandwidth", src.upstreamBandwidth)

            // Capabilities are written as their numeric codes, the form fromCode expects when they
            // are read back.
            jsonObject.add("capabilityList", gson.toJsonTree(src.capabilities.map { it.code }, capabilityListType))
        }
    }
}
