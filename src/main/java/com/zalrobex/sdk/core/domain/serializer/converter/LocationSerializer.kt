/*
 * Turns a LocationReadable fix into a JSON object and rebuilds one from it. serialize always
 * writes coordinates, two time values, the validity flag and the client. It writes altitude,
 * speed, accuracy, provider, bearing, bearing accuracy and vertical accuracy only when the source
 * reports them present. JsonLocation2 recovers those presence flags from whether each key exists,
 * so an absent optional value stays absent after a round trip instead of turning into a reported
 * zero.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.controller.data.location.LocationReadable
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings
import com.zalrobex.weplansdk.LocationClient
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class LocationSerializer: ItemSerializer<LocationReadable> {

    override fun serialize(
        src: LocationReadable?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        if (src == null) {
            return null
        }

        // The "elapsedTime" key stores getTimestamp(), while "timestamp" stores the millis of
        // date. JsonLocation2 reads each back into the same place it came from.
        return JsonObject().apply {
            addProperty("latitude", src.latitude)
            addProperty("longitude", src.longitude)
            addProperty("elapsedTime", src.getTimestamp())
            addProperty("timestamp", src.date.millis)

            // Optional values are gated by their has* flag. For example, a fix without altitude
            // produces no "altitude" key, and JsonLocation2 then reports hasAltitude() false with
            // an altitude of 0.0.
            if (src.hasAltitude()) {
                addProperty("altitude", src.altitude)
            }

            if (src.hasSpeed()) {
                addProperty("speed", src.getSpeedInMetersPerSecond())
            }

            if (src.hasAccuracy()) {
                addProperty("accuracy", src.accuracy)
            }

            // Provider has no presence flag of its own. It is omitted when null and read back as
            // null.
            src.provider?.also {
                addProperty("provider", it)
            }

            if (src.hasBearing()) {
                addProperty("bearing", src.bearing)
            }

            if (src.hasBearingAccuracy()) {
                addProperty("bearingAccuracy", src.getBearingAccuracyDegrees())
            }
            if (src.hasVerticalAccuracy()) {
                addProperty("verticalAccuracy", src.verticalAccuracy)
            }
            // isValid is always written, so a location serialized here keeps its validity exactly.
            // The elapsed-time fallback in JsonLocation2 applies only to JSON that lacks this key.
            addProperty("isValid", src.isValid())
            addProperty("client", src.getClient().value)
        }
    }

    override fun deserialize(
        json: JsonElement, typeOfT: Type,
        context: JsonDeserializationContext
    ): LocationReadable {
        return JsonLocation2(
            json as JsonObject
        )
    }

    /**
     * Every field is read once in the constructor, and every key is optional. Numbers default to
     * zero, provider to null and client to LocationClient.Unknown.
     */
    class JsonLocation2(jsonObject: JsonObject) : LocationReadable {
        override val latitude = jsonObject.get("latitude")?.asDouble ?: 0.0
        override val longitude = jsonObject.get("longitude")?.asDouble ?: 0.0

        /**
         * Presence comes from has(), not from the parsed value, because otherwise a stored 0.0 and
         * a missing key would look the same.
         */
        private val altitudeAvailable: Boolean = jsonObject.has("altitude")
        override val altitude = jsonObject.get("altitude")?.asDouble ?: 0.0

        private val speedAvailable: Boolean = jsonObject.has("speed")
        private val speed = jsonObject.get("speed")?.asFloat ?: 0f

        private val accuracyAvailable: Boolean = jsonObject.has("accuracy")
        override val accuracy: Float = jsonObject.get("accuracy")?.asFloat ?: 0f

        private val elapsedTime: Long = jsonObject.get("elapsedTime")?.asLong ?: 0L
        override val date = WeplanDate(jsonObject.get("timestamp")?.asLong ?: 0L)

        override val provider: String? = jsonObject.get("provider")?.asString

        override val bearing: Float = jsonObject.get("bearing")?.asFloat ?: 0f
        private val bearingAvailable: Boolean = jsonObject.has("bearing")

        private val bearingAccuracyAvailable: Boolean = jsonObject.has("bearingAccuracy")
        private val bearingAccuracy: Float = jsonObject.get("bearingAccuracy")?.asFloat ?: 0f

        private val verticalAccuracyAvailable: Boolean = jsonObject.has("verticalAccuracy")
        override val verticalAccuracy: Float = jsonObject.get("verticalAccuracy")?.asFloat ?: 0f


        /**
         * Validity uses the stored flag when there is one. Without it, the fix counts as valid
         * when its elapsed time is below the default maximum. If elapsedTime is also missing it
         * reads as 0, so the fix is valid whenever that default maximum is positive.
         */
        private val valid: Boolean = (jsonObject.get("isValid")?.asBoolean ?: (elapsedTime < WeplanLocationSettings.Default.maxElapsedTime))

        /**
         * A missing client key gives LocationClient.Unknown. A present one is looked up from its
         * string with LocationClient.get.
         */
        private val client: LocationClient = jsonObject.get("client")?.asString?.let { LocationClient.get(it) } ?: LocationClient.Unknown

        override fun isValid(): Boolean {
            return valid
        }

        override fun getClient(): LocationClient {
            return client
        }

        override fun getTimestamp(): Long {
            return elapsedTime
        }

        override fun hasAccuracy(): Boolean {
            return accuracyAvailable
        }

        override fun hasAltitude(): Boolean {
            return altitudeAvailable
        }

        override fun hasBearing(): Boolean {
            return bearingAvailable
        }

        override fun hasBearingAccuracy(): Boolean {
            return bearingAccuracyAvailable
        }

        override fun hasSpeed(): Boolean {
            return speedAvailable
        }

        override fun hasVerticalAccuracy(): Boolean {
            return verticalAccuracyAvailable
        }

        override fun getBearingAccuracyDegrees(): Float {
            return bearingAccuracy
        }

        override fun getSpeedInMetersPerSecond(): Float {
            return speed
        }
    }
}
