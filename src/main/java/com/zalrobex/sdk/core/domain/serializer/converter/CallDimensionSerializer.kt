/*
 * Converts a CallDimension to and from a JSON object holding its date as a millisecond count, its
 * call status code and its cell. The cell goes through a second Gson, built once on first use, in
 * which CellSerializer handles the whole Cell type hierarchy; the context passed in is not used
 * for it. Deserialization wraps the object in a read-only view that parses each key once when it
 * is built and uses the CallDimension.Default values for any missing key.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.controller.data.cell.model.Cell
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.CallDimension
import com.zalrobex.weplansdk.CallStatus
import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.CellSignalStrength
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class CallDimensionSerializer: ItemSerializer<CallDimension> {

    override fun serialize(src: CallDimension?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
        // A null source yields a null element rather than an empty object.
        src ?: return null
        return JsonObject().apply {
            addProperty(Fields.Date, src.date.millis)
            addProperty(Fields.CallStatus, src.callStatus.code())
            add(Fields.Cell, GsonAccessor.getGson(gsonAccessor).toJsonTree(src.getCellSdk(), Cell::class.java) )
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): CallDimension? {
        json ?: return null
        // The element must be a JSON object; any other kind makes the cast throw
        // ClassCastException.
        return JsonCallDimension(json as JsonObject)
    }

    private object Fields {
        const val CallStatus = "call_status"
        const val Date = "date"
        const val Cell = "cell"
    }

    companion object {
        /**
         * Both serialize and the view class reach the shared Gson only through this accessor.
         */
        private val gsonAccessor = GsonAccessor()
        /**
         * Kotlin's default lazy is synchronized, so the Gson is created once, even under
         * concurrent first calls, and reused afterwards.
         */
        private val gsonLazy = lazy {
            GsonBuilder().registerTypeHierarchyAdapter(Cell::class.java, CellSerializer()).create()
        }
    }

    private class GsonAccessor {

        internal fun readGson(): Gson = gsonLazy.value

        companion object {
            fun getGson(reader: GsonAccessor): Gson = reader.readGson()
        }

    }

    private class JsonCallDimension(json: JsonObject): CallDimension {

        override val date: WeplanDate
            = json.get(Fields.Date)?.let {
                WeplanDate(it.asLong)
            } ?: CallDimension.Default.instance.date

        override val callStatus: CallStatus
                = json.get(Fields.CallStatus)?.let {
        CallStatus.Companion.fromValue(it.asInt)
        } ?: CallDimension.Default.instance.callStatus

        /**
         * The fromJson result is cast unchecked to the generic cell type; a missing key gives the
         * default instance's cell instead.
         */
        private val cell: Cell<CellIdentity, CellSignalStrength> = json.get(Fields.Cell)?.let {
            GsonAccessor.getGson(gsonAccessor).fromJson(it.asJsonObject, Cell::class.java) as Cell<CellIdentity, CellSignalStrength>
        } ?: CallDimension.Default.instance.getCellSdk()

        override fun getCellSdk(): Cell<CellIdentity, CellSignalStrength> = cell
    }
}
