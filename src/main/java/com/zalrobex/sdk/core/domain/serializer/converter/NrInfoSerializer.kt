/*
 * Converts an NrInfo to a flat JSON object holding three booleans, and reads such an object back
 * into a JsonNrInfo. Null maps to null in both directions. Reading never rejects a partial object,
 * because each absent key takes its value from NrInfo.Default.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.NrInfo
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class NrInfoSerializer: ItemSerializer<NrInfo> {
    companion object {
        private const val NR_AVAILABLE = "nrAvailable"
        private const val EN_DC_AVAILABLE = "enDcAvailable"
        private const val DC_NR_RESTRICTED = "dcNrRestricted"
    }

    override fun serialize(src: NrInfo?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        if (src == null) return null
        return JsonObject().apply {
            addProperty(NR_AVAILABLE, src.isNrAvailable())
            addProperty(EN_DC_AVAILABLE, src.isEnDcAvailable())
            addProperty(DC_NR_RESTRICTED, src.isDcNrRestricted())
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): NrInfo? {
        if (json == null) return null
        // The element must be a JSON object; any other kind of element fails the cast with
        // ClassCastException.
        return JsonNrInfo(json as JsonObject)
    }

    /**
     * Copies all three flags when it is constructed, so later edits to the JsonObject do not
     * change it. For {"nrAvailable":true}, the other two flags come from NrInfo.Default.
     */
    class JsonNrInfo(json: JsonObject): NrInfo {
        private val nrAvailable = json.get(NR_AVAILABLE)?.asBoolean ?: NrInfo.Default.isNrAvailable()
        private val enDcAvailable = json.get(EN_DC_AVAILABLE)?.asBoolean ?: NrInfo.Default.isEnDcAvailable()
        private val dcNrRestricted = json.get(DC_NR_RESTRICTED)?.asBoolean ?: NrInfo.Default.isDcNrRestricted()

        override fun isNrAvailable(): Boolean = nrAvailable

        override fun isEnDcAvailable(): Boolean = enDcAvailable

        override fun isDcNrRestricted(): Boolean = dcNrRestricted

    }
}
