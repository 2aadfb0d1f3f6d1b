/*
 * Describes one sensor reading. Lists of readings go to and from JSON through a serializer from
 * SensorEventInfoSerializerProvider, which is built on first use and shared by both helpers.
 */
package com.zalrobex.sdk.core.domain.controller.data.sensor.generic.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.SensorType
import com.zalrobex.weplansdk.Serializer
import com.google.gson.reflect.TypeToken

interface SensorEventInfo {
    val date: WeplanDate
    val source: SensorType
    val timestamp: Long
    val values: List<Float>
    val accuracy: Int
    val isReliable: Boolean

    companion object {
        private val serializer: Lazy<Serializer<SensorEventInfo>> =
            lazy { SensorEventInfoSerializerProvider.get() }

        private val listType: TypeToken<List<SensorEventInfo>> =
            object : TypeToken<List<SensorEventInfo>>() {}

        private val gson get() = serializer.value

        /**
         * A null input and a null parse result both yield an empty list, so callers never receive
         * null.
         */
        fun fromJsonList(json: String?): List<SensorEventInfo> {
            return gson
                .fromJson(
                    json ?: return emptyList(),
                    listType
                ) ?: emptyList()
        }

        fun toJson(deviceList: List<SensorEventInfo>): String {
            return gson
                .toJson(deviceList, listType)
        }
    }
}
