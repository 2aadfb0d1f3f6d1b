/*
 * Writes each SensorInfo getter to a JSON key of the same name, storing reportingMode and type as
 * their integer getValue() and restoring them with fromValue. Unlike the sibling converters,
 * DeserializedSensorInfo keeps the JsonObject and reads a key only when its getter is called. A
 * missing or mistyped key therefore fails at that getter, not in deserialize, and every call
 * parses the element again.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.SensorInfo
import com.zalrobex.weplansdk.SensorReportingMode
import com.zalrobex.weplansdk.SensorType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class SensorInfoSerializer : ItemSerializer<SensorInfo> {

    companion object {
    }

    override fun serialize(src: SensorInfo, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val jsonObject = JsonObject()
        jsonObject.addProperty("fifoMaxEventCount", src.getFifoMaxEventCount())
        jsonObject.addProperty("fifoReservedEventCount", src.getFifoReservedEventCount())
        jsonObject.addProperty("maxDelay", src.getMaxDelay())
        jsonObject.addProperty("maximumRange", src.getMaximumRange())
        jsonObject.addProperty("minDelay", src.getMinDelay())
        jsonObject.addProperty("name", src.getName())
        jsonObject.addProperty("power", src.getPower())
        // The round trip relies on SensorReportingMode.fromValue mapping back the same integer
        // that getValue wrote.
        jsonObject.addProperty("reportingMode", src.getReportingMode().getValue())
        jsonObject.addProperty("resolution", src.getResolution())
        jsonObject.addProperty("type", src.getType().getValue())
        // typeName is stored as its own string next to the integer type, and getTypeName reads it
        // back without consulting type.
        jsonObject.addProperty("typeName", src.getTypeName())
        jsonObject.addProperty("vendor", src.getVendor())
        jsonObject.addProperty("version", src.getVersion())

        return jsonObject
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SensorInfo? {

        json ?: return null

        // The cast throws ClassCastException when the element is not a JSON object.
        return DeserializedSensorInfo(json as JsonObject)
    }

    /**
     * The JsonObject is held, not copied, so any change made to it after deserialize shows up in
     * later getter results.
     */
    class DeserializedSensorInfo(private val json: JsonObject): SensorInfo {

        override fun getReportingMode(): SensorReportingMode {
            return SensorReportingMode.fromValue(json.get("reportingMode").asInt)
        }

        override fun getFifoMaxEventCount(): Int {
            return json.get("fifoMaxEventCount").asInt
        }

        override fun getMinDelay(): Int {
            return json.get("minDelay").asInt
        }

        override fun getFifoReservedEventCount(): Int {
            return json.get("fifoReservedEventCount").asInt
        }

        override fun getTypeName(): String {
            return json.get("typeName").asString
        }

        override fun getVendor(): String {
            return json.get("vendor").asString
        }

        override fun getResolution(): Float {
            // Float fields are written as JSON numbers and read back with asFloat, which throws if
            // the stored value is not numeric.
            return json.get("resolution").asFloat
        }

        override fun getName(): String {
            return json.get("name").asString
        }

        override fun getType(): SensorType {
            // Same round-trip rule as getReportingMode: fromValue must accept the integer that
            // SensorType.getValue wrote.
            return SensorType.fromValue(json.get("type").asInt)
        }

        override fun getPower(): Float {
            return json.get("power").asFloat
        }

        override fun getMaxDelay(): Int {
            return json.get("maxDelay").asInt
        }

        override fun getVersion(): Int {
            return json.get("version").asInt
        }

        override fun getMaximumRange(): Float {
            return json.get("maximumRange").asFloat
        }
    }

}
