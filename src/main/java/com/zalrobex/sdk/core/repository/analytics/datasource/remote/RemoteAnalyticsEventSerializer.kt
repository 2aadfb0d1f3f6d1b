/*
 * Turns one analytics event into its outgoing form, with the name, a flat params object mapping
 * each key straight to its value, and a timestamp in microseconds. Param types are not written, so
 * only StringValue and LongValue params appear.
 */
package com.zalrobex.sdk.core.repository.analytics.datasource.remote

import com.zalrobex.weplansdk.AnalyticsEvent
import com.zalrobex.weplansdk.ParamType
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class RemoteAnalyticsEventSerializer: JsonSerializer<AnalyticsEvent> {

    override fun serialize(
        src: AnalyticsEvent?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonObject().apply {
            src ?: return this
            addProperty("name", src.name)
            add("params", JsonObject().apply {
                src.params.forEach {
                    when(it.type) {
                        // Unknown params have no outgoing form and are dropped.
                        ParamType.Unknown -> { }
                        ParamType.StringValue -> {
                            addProperty(it.key, it.value as String)
                        }
                        ParamType.LongValue -> {
                            addProperty(it.key, it.value as Long)
                        }
                    }
                }
            })
            // Converts millis to micros; for example, 1500 ms becomes 1500000.
            addProperty("timestamp_micros", src.date.millis * 1000)
        }
    }

}
