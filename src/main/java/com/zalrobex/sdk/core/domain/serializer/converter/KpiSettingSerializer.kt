/*
 * Converts one KpiSettings, made of an optional generation policy and an optional sync policy, to
 * and from a JSON object with the keys "genPolicy" and "syncPolicy". Writing skips whichever
 * policy is null. Reading returns a view that decodes each policy only when it is first read. Both
 * directions go through a private Gson with the policy adapters registered, and
 * KpiGlobalSettingsSerializer reaches this class by registering it for KpiSettings.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.weplansdk.GenPolicy
import com.zalrobex.weplansdk.KpiSettings
import com.zalrobex.weplansdk.SyncPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class KpiSettingSerializer: JsonSerializer<KpiSettings>,
                                     JsonDeserializer<KpiSettings> {

    private companion object {
        /**
         * GenPolicy and SyncPolicy are interfaces, so each needs its adapter registered here.
         */
        val gsonLazy = lazy {
            GsonBuilder()
                .registerTypeAdapter(GenPolicy::class.java, KpiGenPolicySerializer())
                .registerTypeAdapter(SyncPolicy::class.java, KpiSyncPolicySerializer())
                .create()
        }

        val gson: Gson by gsonLazy
    }

    override fun serialize(src: KpiSettings?,
                           typeOfSrc: Type?,
                           context: JsonSerializationContext?): JsonElement? {
        if (src == null) return null

        val json = JsonObject()
        // The explicit GenPolicy type makes Gson use the registered KpiGenPolicySerializer instead
        // of looking at the value's runtime class. The same holds for SyncPolicy below.
        src.genPolicy?.run {
            json.add("genPolicy", gson.toJsonTree(this, GenPolicy::class.java))
        }
        src.syncPolicy?.run {
            json.add("syncPolicy", gson.toJsonTree(this, SyncPolicy::class.java))
        }
        return json
    }

    override fun deserialize(json: JsonElement?,
                             typeOfT: Type?,
                             context: JsonDeserializationContext?): KpiSettings? {
        // Non-object input throws ClassCastException at the cast. A key missing from the object
        // later reads as a null policy.
        if (json == null) return null

        return LazyKpiSettings(json as JsonObject)
    }

    /**
     * Each policy is parsed at most once, on first access, and then cached. A settings object
     * whose policies are never read costs no parsing.
     */
    private class LazyKpiSettings(json: JsonObject) : KpiSettings {
        override val genPolicy: GenPolicy? by lazy {
            if (json.has("genPolicy")) {
                gson.fromJson(json.get("genPolicy"), GenPolicy::class.java)
            } else {
                null
            }
        }

        override val syncPolicy: SyncPolicy? by lazy {
            if (json.has("syncPolicy")) {
                gson.fromJson(json.get("syncPolicy"), SyncPolicy::class.java)
            } else {
                null
            }
        }
    }
}
