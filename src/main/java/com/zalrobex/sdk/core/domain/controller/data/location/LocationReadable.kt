/*
 * Describes a read-only location fix and adds helpers built on its properties. These are JSON
 * output through a serializer from LocationReadableSerializerProvider that is built on first use,
 * a geohash of the coordinates, and a speed estimate against an earlier fix. fromJson reads back
 * what toJsonString writes, using the same serializer.
 */
package com.zalrobex.sdk.core.domain.controller.data.location

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.LocationClient
import com.zalrobex.weplansdk.LocationDistance
import com.zalrobex.weplansdk.Serializer
import com.fonfon.kgeohash.GeoHash
import com.google.gson.reflect.TypeToken
import kotlin.math.abs
import kotlin.math.max

interface LocationReadable {
    fun toJsonString(): String {
        return getSerializer().toJson(this)
    }

    fun getGeoHash(precision: Int): String {
        return GeoHash(latitude, longitude, precision).toString()
    }

    /**
     * Uses the reported speed when the fix has one. Otherwise it divides the distance to
     * previousLocation by the gap between their dates in milliseconds and multiplies by 1000 to
     * get a per-second rate. The gap is made absolute and at least 1 ms, so the order of the fixes
     * does not matter and equal dates cannot divide by zero. Example: a distance of 50 over 10000
     * ms gives 50 / 10000 * 1000 = 5.
     */
    fun getSpeedFrom(previousLocation: LocationReadable): Float {
        return if (hasSpeed()) {
            speedInMetersPerSecond
        } else {
            val distance = LocationDistance.between(this, previousLocation)

            val timeToleranceInMillis = 1000L
            val deltaInMillis = max(1L, abs(date.millis - previousLocation.date.millis))

            distance / deltaInMillis * timeToleranceInMillis
        }
    }

    val date: WeplanDate
    val provider: String
    val client: LocationClient
    val latitude: Double
    val longitude: Double
    val accuracy: Float
    val altitude: Double
    val speedInMetersPerSecond: Float
    val bearing: Float
    val bearingAccuracyDegrees: Float
    val verticalAccuracy: Float
    val timestamp: Long
    fun hasAltitude(): Boolean
    fun hasAccuracy(): Boolean
    fun hasSpeed(): Boolean
    fun hasVerticalAccuracy(): Boolean
    fun hasBearing(): Boolean
    fun hasBearingAccuracy(): Boolean
    fun isValid(): Boolean

    companion object {
        private val serializer: Lazy<Serializer<LocationReadable>> =
            lazy { LocationReadableSerializerProvider.get() }

        private val listType: TypeToken<List<LocationReadable>> =
            object : TypeToken<List<LocationReadable>>() {}

        private fun getSerializer(): Serializer<LocationReadable> = serializer.value

        /**
         * A null string returns null without any parsing.
         */
        fun fromJson(json: String?): LocationReadable? {
            return getSerializer().fromJson(json ?: return null)
        }
    }
}
