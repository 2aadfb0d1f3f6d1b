/*
 * Describes a speed-test server by a display name, a base server address and the targets for
 * download, upload and ping requests. JSON conversion runs through one lazily created shared
 * serializer. A fixed default server is provided.
 */
package com.zalrobex.sdk.core.domain.controller.kpi.throughput.speedtest.acquisition.server

import com.zalrobex.weplansdk.ModelSerializer
import com.google.gson.reflect.TypeToken

interface TestPoint {
    val name: String
    val server: String
    val downloadUrl: String
    val uploadUrl: String
    val pingURL: String

    /**
     * This default implementation serializes through the companion's shared adapter, so every
     * implementation uses the same serializer.
     */
    fun toJsonString(): String = adapter.serialize(this)

    companion object {

        private val adapterLazy = lazy { createTestPointAdapter() }
        private val adapter: ModelSerializer<TestPoint> get() = adapterLazy.value

        private val listType = object : TypeToken<List<TestPoint>>() {}

        // A null input returns null before the adapter is touched, so it does not trigger the
        // adapter's creation.
        fun fromJson(json: String?): TestPoint? = json?.let {
            adapter.deserialize(it)
        }
    }

    /**
     * The download, upload and ping values here are bare file names, while server holds the base
     * address.
     */
    object DefaultTestPoint : TestPoint {
        override val name: String = "[Default] Nuremberg, Germany (2) (Hetzner)"
        override val server: String = "https://de4.backend.librespeed.org/"
        override val downloadUrl: String = "garbage.php"
        override val uploadUrl: String = "empty.php"
        override val pingURL: String = "empty.php"
    }
}
