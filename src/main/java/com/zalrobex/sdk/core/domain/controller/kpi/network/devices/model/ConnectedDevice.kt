/*
 * Describes a device by host and ip, and converts lists of devices to and from JSON. A shared
 * serializer, created lazily on first use, handles both directions.
 */
package com.zalrobex.sdk.core.domain.controller.kpi.network.devices.model

import com.zalrobex.weplansdk.ModelSerializer
import com.google.gson.reflect.TypeToken

interface ConnectedDevice {

    val host: String
    val ip: String

    companion object {

        private val adapterLazy = lazy { createConnectedDeviceAdapter() }
        private val adapter: ModelSerializer<ConnectedDevice> get() = adapterLazy.value

        private val listType = object: TypeToken<List<ConnectedDevice>>(){}

        /**
         * A null input yields an empty list, and so does a null result from the deserializer.
         */
        fun fromJson(json: String?): List<ConnectedDevice> {
            val listResponse: List<ConnectedDevice>? = json?.let {
                adapter.deserializeList(it, listType)
            }
            return listResponse ?: emptyList()
        }

        /**
         * This extension is a companion member, so callers must bring it into scope, for example
         * by importing it from the companion.
         */
        fun List<ConnectedDevice>.toJson(): String = adapter.serializeList(this, listType)
    }
}
