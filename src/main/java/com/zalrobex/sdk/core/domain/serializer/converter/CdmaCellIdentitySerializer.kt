/*
 * Writes a CdmaCellIdentity as a flat JSON object and reads it back as a read-only view.
 * Int.MAX_VALUE marks "no value" in both directions: serialize writes the identity fields only
 * when the base station id is below it, and the view returns it for any missing integer key. The
 * source is always written and becomes CellIdentitySource.Unknown when absent. Operator names are
 * optional strings that stay null when absent. Both directions use the keys in Fields, so they
 * must change together.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CdmaCellIdentity
import com.zalrobex.weplansdk.CellIdentitySource
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class CdmaCellIdentitySerializer: ItemSerializer<CdmaCellIdentity> {

    override fun serialize(src: CdmaCellIdentity, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonObject().apply {
            addProperty(Fields.source, src.source.value())
            // Gate on the base station id. With id 1234 all the fields below are written. With
            // Int.MAX_VALUE only source is written, and reading that back gives Int.MAX_VALUE for
            // every integer and null for both names. Latitude, longitude, network id and system id
            // are written as they are, even when one of them holds Int.MAX_VALUE.
            if (src.getBaseStationId() < Int.MAX_VALUE) {
                addProperty(Fields.basestationId, src.getBaseStationId())
                addProperty(Fields.latitude, src.latitude)
                addProperty(Fields.longitude, src.longitude)
                addProperty(Fields.networkId, src.getNetworkId())
                addProperty(Fields.systemId, src.getSystemId())

                // A null operator name is left out rather than written as JSON null, so the
                // reader's has() check sees it as absent.
                src.getOperatorNameShort()?.let {
                    addProperty(Fields.operatorNameShort, it)
                }

                src.getOperatorNameLong()?.let {
                    addProperty(Fields.operatorNameLong, it)
                }
            }
        }
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CdmaCellIdentity? {
        // The input must be a JSON object; the cast throws for any other element kind.
        return JsonCdmaCellIdentity(json as JsonObject)
    }

    private class JsonCdmaCellIdentity(jsonObject: JsonObject): CdmaCellIdentity {

        override val source = jsonObject.get(Fields.source)?.let { CellIdentitySource.Companion.fromValue(it.asInt) } ?: CellIdentitySource.Unknown
        /**
         * Each value is read once at construction and guarded by has(). A present value that
         * cannot be read as an int throws while the view is being built.
         */
        private val basestationId: Int = if(jsonObject.has(Fields.basestationId)) jsonObject[Fields.basestationId].asInt else Int.MAX_VALUE
        override val latitude: Int = if(jsonObject.has(Fields.latitude)) jsonObject[Fields.latitude].asInt else Int.MAX_VALUE
        override val longitude: Int = if(jsonObject.has(Fields.longitude)) jsonObject[Fields.longitude].asInt else Int.MAX_VALUE
        private val networkId: Int = if(jsonObject.has(Fields.networkId)) jsonObject[Fields.networkId].asInt else Int.MAX_VALUE
        private val systemId: Int = if(jsonObject.has(Fields.systemId)) jsonObject[Fields.systemId].asInt else Int.MAX_VALUE
        private val operatorNameShort: String? = if(jsonObject.has(Fields.operatorNameShort)) jsonObject[Fields.operatorNameShort].asString else null
        private val operatorNameLong: String? = if(jsonObject.has(Fields.operatorNameLong)) jsonObject[Fields.operatorNameLong].asString else null

        override fun getOperatorNameLong(): String? {
            return operatorNameLong
        }

        override fun getSystemId(): Int {
            return systemId
        }

        override fun getOperatorNameShort(): String? {
            return operatorNameShort
        }
        override fun getBaseStationId(): Int {
            return basestationId
        }

        override fun getNetworkId(): Int {
            return networkId
        }

    }

    /**
     * Keys shared by serialize and the reader; renaming one stops JSON written under the old name
     * from being read.
     */
    private object Fields {
        const val source = "source"
        const val basestationId = "basestationId"
        const val latitude = "latitude"
        const val longitude = "longitude"
        const val networkId = "networkId"
        const val systemId = "systemId"
        const val operatorNameShort = "operatorNameShort"
        const val operatorNameLong = "operatorNameLong"
    }


}
