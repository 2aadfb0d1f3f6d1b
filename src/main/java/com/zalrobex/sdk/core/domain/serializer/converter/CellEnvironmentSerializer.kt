/*
 * Converts a CellEnvironment to a JSON object holding its primary cell, an optional fallback cell
 * and two optional lists of secondary and neighbour cells, and reads it back as a read-only view.
 * Every cell passes through a shared Gson, created lazily once, in which CellSerializer handles
 * the whole Cell type hierarchy. Lists are written and read with a TypeToken type so that Gson
 * keeps the element type. Optional parts are left out when null or empty on writing and come back
 * as null or empty lists on reading.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.controller.data.cell.model.Cell
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CellEnvironment
import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.CellSignalStrength
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class CellEnvironmentSerializer: ItemSerializer<CellEnvironment> {

    override fun serialize(src: CellEnvironment?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        src ?: return null

        return JsonObject().apply {
            // The primary cell is always written. The fallback cell and the two lists below appear
            // only when present or non-empty.
            add(Fields.PrimaryCell, GsonAccessor.getGson(gsonAccessor).toJsonTree(src.primaryCell, Cell::class.java))

            src.primaryFallbackCell?.let {
                add(Fields.FallbackCell, GsonAccessor.getGson(gsonAccessor).toJsonTree(it, Cell::class.java))
            }


            if (src.secondaryCellList.isNotEmpty()) {
                // Empty lists are omitted; the reader turns a missing key back into an empty list,
                // so the round trip gives the same result.
                add(Fields.SecondaryCells, GsonAccessor.getGson(gsonAccessor).toJsonTree(src.secondaryCellList, listType))
            }

            if (src.secondaryNeighbourList.isNotEmpty()) {
                add(Fields.SecondaryNeighbours, GsonAccessor.getGson(gsonAccessor).toJsonTree(src.secondaryNeighbourList, listType))
            }
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CellEnvironment? {
        json ?: return null

        // The input must be a JSON object; other element kinds make the cast throw.
        return JsonCellEnvironment(json as JsonObject)
    }

    companion object {
        private val gsonAccessor = GsonAccessor()
        private val gsonLazy = lazy {
            GsonBuilder().registerTypeHierarchyAdapter(Cell::class.java, CellSerializer()).create()
        }
        /**
         * The generic list type is kept in a TypeToken because a raw List class would lose the
         * Cell element type that Gson needs to apply CellSerializer to each entry.
         */
        private val listType = object : TypeToken<List<Cell<CellIdentity, CellSignalStrength>>>() {}.type
    }

    /**
     * Route from serialize and the view class to the lazily built Gson; readGson is private, so
     * callers go through getGson.
     */
    private class GsonAccessor {
        private fun readGson(): Gson {
            return gsonLazy.value
        }

        companion object {
            fun getGson(reader: GsonAccessor) = reader.readGson()
        }
    }

    private object Fields {
        const val PrimaryCell = "primaryCell"
        const val FallbackCell = "fallbackCell"
        const val SecondaryCells = "secondaryCells"
        const val SecondaryNeighbours = "secondaryNeighbourCells"
    }

    private class JsonCellEnvironment(json: JsonObject): CellEnvironment {

        /**
         * When the primaryCell key is missing, get returns null and Gson's fromJson returns null
         * for a null element. The view then falls back to Cell.UnknownCell.instance, so
         * getPrimaryCell never returns null.
         */
        private val primaryCell: Cell<CellIdentity, CellSignalStrength> = with(json) {
            GsonAccessor.getGson(gsonAccessor).fromJson(get(Fields.PrimaryCell)?.asJsonObject, Cell::class.java) as Cell<CellIdentity, CellSignalStrength>? ?:
            Cell.UnknownCell.instance
        }

        private val primaryFallbackCell: Cell<CellIdentity, CellSignalStrength>? = with(json) {
            // Unlike the primary cell, a missing fallback cell stays null.
            GsonAccessor.getGson(gsonAccessor).fromJson(get(Fields.FallbackCell)?.asJsonObject, Cell::class.java) as Cell<CellIdentity, CellSignalStrength>?
        }

        private val secondaryCellList: List<Cell<CellIdentity, CellSignalStrength>> = with(json) {
            (get(Fields.SecondaryCells)?.asJsonArray?.let {
                GsonAccessor.getGson(gsonAccessor).fromJson<List<Cell<CellIdentity, CellSignalStrength>>>(it, listType)
            }) ?: emptyList()
        }

        private val secondaryNeighbourList: List<Cell<CellIdentity, CellSignalStrength>> = with(json) {
            (get(Fields.SecondaryNeighbours)?.asJsonArray?.let {
                GsonAccessor.getGson(gsonAccessor).fromJson<List<Cell<CellIdentity, CellSignalStrength>>>(it, listType)
            }) ?: emptyList()
        }

        override fun getPrimaryCell(): Cell<CellIdentity, CellSignalStrength> {
            return primaryCell
        }

        override fun getPrimaryFallbackCell(): Cell<CellIdentity, CellSignalStrength>? {
            return primaryFallbackCell
        }

        override fun getSecondaryCellList(): List<Cell<CellIdentity, CellSignalStrength>> {
            return secondaryCellList
        }

        override fun getSecondaryNeighbourList(): List<Cell<CellIdentity, CellSignalStrength>> {
            return secondaryNeighbourList
        }
    }
}
