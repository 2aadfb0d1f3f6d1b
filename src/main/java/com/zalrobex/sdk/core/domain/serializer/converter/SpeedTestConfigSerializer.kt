/*
 * Converts a speed test configuration to and from a Gson JSON tree that holds "download", "upload"
 * and "ping" sections plus three boolean flags. Each section goes through its own Gson instance,
 * whose hierarchy adapter writes the connection fields and the stream or ping fields into one flat
 * object. Reading builds read-only objects that take each key once, in their constructors, and
 * fall back to default values for any missing key or section. The layers nest in a fixed order:
 * config, then the stream or ping serializer, then the connection serializer, and each layer hands
 * its own fallback settings down to the next.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.ConnectionSettings
import com.zalrobex.weplansdk.DownloadSettings
import com.zalrobex.weplansdk.PingSettings
import com.zalrobex.weplansdk.SpeedTestConfig
import com.zalrobex.weplansdk.StreamSettings
import com.zalrobex.weplansdk.UploadSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext

import java.lang.reflect.Type

internal class SpeedTestConfigSerializer: ItemSerializer<SpeedTestConfig> {

    override fun serialize(
        src: SpeedTestConfig?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        src ?: return null
        return JsonObject().apply {
            // Download and upload are both written as StreamSettings, so the hierarchy adapter
            // registered for StreamSettings in each Gson handles them; the two Gson instances
            // differ only in the fallbacks they use when reading.
            add("download", downloadGson.toJsonTree(src.downloadSettings, StreamSettings::class.java))
            add("upload", uploadGson.toJsonTree(src.uploadSettings, StreamSettings::class.java))
            add("ping", pingGson.toJsonTree(src.pingSettings, PingSettings::class.java))

            addProperty("doDownload", src.doDownloadTest())
            addProperty("doUpload", src.doUploadTest())
            addProperty("doPing", src.doPingTest())
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SpeedTestConfig? {
        json ?: return null
        // asJsonObject throws IllegalStateException when the element is not a JSON object, so
        // arrays and primitives are rejected here rather than defaulted.
        return SerializedConfig(json.asJsonObject)
    }

    class SerializedConfig(json: JsonObject): SpeedTestConfig {
        /**
         * An absent "download" key gives DownloadSettings.Default as a whole; a present object is
         * parsed field by field, with per-field fallbacks taken from
         * SpeedTestConfig.Default.downloadSettings.
         */
        override val downloadSettings: DownloadSettings =
            json.get("download")?.asJsonObject?.let {
                // Gson returns a plain StreamSettings, and the wrapper gives it the
                // DownloadSettings type the property requires.
                DownloadStreamSettings(downloadGson.fromJson(it, StreamSettings::class.java))
            } ?: DownloadSettings.Default

        override val uploadSettings: UploadSettings =
            json.get("upload")?.asJsonObject?.let {
                UploadStreamSettings(uploadGson.fromJson(it, StreamSettings::class.java))
            } ?: UploadSettings.Default

        override val pingSettings: PingSettings =
            json.get("ping")?.asJsonObject?.let {
                pingGson.fromJson(it, PingSettings::class.java)
            } ?: PingSettings.Default

        /**
         * Each flag is read independently, so {"doPing": false} disables only ping and takes the
         * other two flags from SpeedTestConfig.Default.
         */
        private val doDownload = json.get("doDownload")?.asBoolean ?: SpeedTestConfig.Default.doDownloadTest()
        private val doUpload = json.get("doUpload")?.asBoolean ?: SpeedTestConfig.Default.doUploadTest()
        private val doPing = json.get("doPing")?.asBoolean ?: SpeedTestConfig.Default.doPingTest()

        override fun doDownloadTest(): Boolean = doDownload

        override fun doPingTest(): Boolean = doPing

        override fun doUploadTest(): Boolean = doUpload
    }

    /**
     * Kotlin delegation forwards every StreamSettings member to the wrapped instance, so the
     * wrapper adds a type and keeps the values unchanged.
     */
    class UploadStreamSettings(
        private val settings: StreamSettings
    ): UploadSettings, StreamSettings by settings

    class DownloadStreamSettings(
        private val settings: StreamSettings
    ): DownloadSettings, StreamSettings by settings

    companion object {

        // Each Gson falls back to the default config's own settings for missing fields
        private val downloadGson: Gson =
            GsonBuilder()
                .registerTypeHierarchyAdapter(
                    StreamSettings::class.java,
                    SpeedtestStreamSettingsSerializer(SpeedTestConfig.Default.downloadSettings)
                )
                .create()

        private val uploadGson: Gson =
            GsonBuilder()
                .registerTypeHierarchyAdapter(
                    StreamSettings::class.java,
                    SpeedtestStreamSettingsSerializer(SpeedTestConfig.Default.uploadSettings)
                )
                .create()

        /**
         * Ping uses its own adapter, which adds only the "count" key to the connection fields.
         */
        private val pingGson: Gson = GsonBuilder()
            .registerTypeHierarchyAdapter(
                PingSettings::class.java,
                PingSettingsSerializer(SpeedTestConfig.Default.pingSettings)
            )
            .create()
    }

    class SpeedtestStreamSettingsSerializer(private val settings: StreamSettings) : ItemSerializer<StreamSettings> {

        /**
         * Built from the fallback's connection settings, so nested connection fields fall back to
         * the same default source as the stream fields.
         */
        private val connectionSerializer = SpeedtestConnectionSettingsSerialized(settings.connectionSettings)

        override fun serialize(
            src: StreamSettings?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement? {
            src ?: return null

            // The connection serializer creates the JSON object and the stream fields are added to
            // it, giving one flat object such as {"connectTimeout": …, "soTimeout": …, "ckSize":
            // …}; a stream key with the same name as a connection key would overwrite it.
            return (connectionSerializer.serialize(src.connectionSettings, typeOfSrc, context) as JsonObject?)?.apply {
                addProperty("ckSize", src.ckSize)
                addProperty("parallelStreams", src.parallelStreams)
                addProperty("streamDelay", src.streamDelay)
                addProperty("graceTime", src.graceTime)
                addProperty("maxTimeSeconds", src.maxTimeSeconds)
                addProperty("samplingMillis", src.samplingMillis)
                addProperty("timeAuto", src.timeAuto)
            }
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): StreamSettings? {
            json ?: return null
            // The whole flat object is passed to the connection serializer, which reads only the
            // four connection keys and ignores the stream keys.
            val connection = connectionSerializer.deserialize(json, typeOfT, context)
            return SerializedStreamSettings(json.asJsonObject, settings, connection ?: settings.connectionSettings)
        }

        // Missing fields take the values of the fallback settings
        class SerializedStreamSettings(
            json: JsonObject,
            fallback: StreamSettings,
            override val connectionSettings: ConnectionSettings
        ): StreamSettings {
            /**
             * Each field falls back on its own: reading {"ckSize": 25} gives ckSize 25 and takes
             * parallelStreams, streamDelay and the rest from the fallback.
             */
            override val ckSize: Int = json.get("ckSize")?.asInt ?: fallback.ckSize
            override val parallelStreams: Int = json.get("parallelStreams")?.asInt ?: fallback.parallelStreams
            override val streamDelay: Long = json.get("streamDelay")?.asLong ?: fallback.streamDelay
            override val graceTime: Double = json.get("graceTime")?.asDouble ?: fallback.graceTime
            override val maxTimeSeconds: Int = json.get("maxTimeSeconds")?.asInt ?: fallback.maxTimeSeconds
            override val samplingMillis: Long = json.get("samplingMillis")?.asLong ?: fallback.samplingMillis
            override val timeAuto: Boolean = json.get("timeAuto")?.asBoolean ?: fallback.timeAuto
        }

        companion object
    }

    class PingSettingsSerializer(private val settings: PingSettings) : ItemSerializer<PingSettings> {

        private val connectionSerializer = SpeedtestConnectionSettingsSerialized(settings.connectionSettings)

        override fun serialize(
            src: PingSettings?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement? {
            src ?: return null
            // The same flat layout as the stream settings: the connection keys plus "count".
            return (connectionSerializer.serialize(src.connectionSettings, typeOfSrc, context) as JsonObject?)?.apply {
                addProperty("count", src.countPing)
            }
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): PingSettings? {
            json ?: return null
            val connection = connectionSerializer.deserialize(json, typeOfT, context)
            return SerializedPingSettings(json.asJsonObject, connection ?: settings.connectionSettings)
        }

        class SerializedPingSettings(
            json: JsonObject,
            override val connectionSettings: ConnectionSettings
        ): PingSettings {
            /**
             * Unlike the connection fields, a missing "count" falls back to
             * PingSettings.Default.countPing, not to the settings this serializer was built with.
             */
            override val countPing: Int = json.get("count")?.asInt ?: PingSettings.Default.countPing
        }

        companion object
    }

    class SpeedtestConnectionSettingsSerialized(
        private val connectionSettings: ConnectionSettings
    ) : ItemSerializer<ConnectionSettings> {

        override fun serialize(
            src: ConnectionSettings?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement? {
            src ?: return null
            return JsonObject().apply {
                addProperty("connectTimeout", src.connectTimeout)
                addProperty("soTimeout", src.soTimeout)
                addProperty("recvBuffer", src.recvBuffer)
                addProperty("sendBuffer", src.sendBuffer)
            }
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): ConnectionSettings? {
            json ?: return null
            // The cast throws ClassCastException when the element is not a JSON object.
            return SerializedConnectionSettings(json as JsonObject, connectionSettings)
        }

        class SerializedConnectionSettings(
            json: JsonObject,
            fallback: ConnectionSettings
        ): ConnectionSettings {
            /**
             * Each of the four values falls back on its own to the settings passed to the outer
             * serializer.
             */
            override val connectTimeout: Int = json.get("connectTimeout")?.asInt ?: fallback.connectTimeout
            override val soTimeout: Int = json.get("soTimeout")?.asInt ?: fallback.soTimeout
            override val recvBuffer: Int = json.get("recvBuffer")?.asInt ?: fallback.recvBuffer
            override val sendBuffer: Int = json.get("sendBuffer")?.asInt ?: fallback.sendBuffer
        }

        companion object
    }
}
