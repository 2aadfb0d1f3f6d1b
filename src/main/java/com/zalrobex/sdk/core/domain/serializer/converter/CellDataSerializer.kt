/*
 * Converts CellData to JSON by reusing CellSerializer for the cell part and adding the user
 * location when there is one. It converts back by letting CellSerializer read the same object,
 * after which CellDataFactory combines that cell with the optional location. The CellSerializer
 * and a Gson with LocationReadableSerializer registered are each created lazily once and shared
 * through Accessor.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.controller.data.location.LocationReadable
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CellData
import com.zalrobex.weplansdk.CellDataFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class CellDataSerializer: ItemSerializer<CellData> {

    override fun serialize(src: CellData?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
        src ?: return null

        // The cell JSON must be a JsonObject for the cast below to succeed.
        return Accessor.getCellSerializer(accessor)
            .serialize(src.toCellSdk(), typeOfSrc, context).let {
                it as JsonObject

                // Without a user location the cell JSON is returned unchanged, so cellId is
                // written only together with userLocation.
                val userLocation = src.userLocation ?: return@let it
                it.addProperty("cellId", src.cellId)
                it.add("userLocation", Accessor.getGson(accessor).toJsonTree(userLocation, LocationReadable::class.java))

                it
            }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): CellData? {
        json ?: return null

        return  (json as JsonObject).let {
            // The whole object, extra keys included, is passed to CellSerializer. If it yields no
            // cell, the result is null and the location is never read.
            val cell = Accessor.getCellSerializer(accessor).deserialize(json, typeOfT, context) ?: return@let null
            CellDataFactory.create(
                cell,
                json.get("userLocation")?.asJsonObject?.let {
                    Accessor.getGson(accessor).fromJson(it, LocationReadable::class.java)
                }
            )
        }
    }

    /**
     * Accessor's readers are private, so the shared instances are reached only through its
     * companion functions.
     */
    class Accessor {
        private fun readCellSerializer(): CellSerializer {
            return cellSerializerLazy.value
        }

        private fun readGson(): Gson {
            return gsonLazy.value
        }

        companion object {
            fun getCellSerializer(reader: Accessor) = reader.readCellSerializer()
            fun getGson(reader: Accessor) = reader.readGson()
        }
    }

    companion object {
        private val accessor = Accessor()
        private val cellSerializerLazy = lazy { CellSerializer() }
        private val gsonLazy = lazy {
            GsonBuilder().registerTypeHierarchyAdapter(LocationReadable::class.java, LocationReadableSerializer()).create()
        }
    }
}
