/*
 * Maps a location profile configuration to a JSON object of profile values and back. serialize
 * writes twelve profiles: four context ones (app foreground and three coverage states) and eight
 * activity ones. deserialize wraps the object in JsonProfileConfig, which resolves each stored
 * value through LocationProfile.get as it is built. The two groups differ on missing keys: context
 * keys fall back to LocationProfileSettings.Config.Default, and activity keys have no fallback.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.weplansdk.LocationProfile
import com.zalrobex.weplansdk.LocationProfileSettings
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class LocationProfileConfigSerializer: JsonSerializer<LocationProfileSettings.Config>, JsonDeserializer<LocationProfileSettings.Config> {

    override fun serialize(
        src: LocationProfileSettings.Config?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val json = JsonObject()
        // A null source gives an empty object, not null, so the non-null return type holds.
        // Reading that object back through JsonProfileConfig would need the eight activity keys,
        // which it lacks.
        if (src == null) return json

        json.addProperty("appForegroundStatus", src.appForeground.value)
        json.addProperty("coverageOff", src.coverageOff.value)
        json.addProperty("coverageLimited", src.coverageLimited.value)
        json.addProperty("coverageNull", src.coverageNull.value)

        json.addProperty("onFoot", src.getOnFootProfile().value)
        json.addProperty("walking", src.getWalkingProfile().value)
        json.addProperty("running", src.getRunningProfile().value)
        json.addProperty("inVehicle", src.getInVehicleProfile().value)
        json.addProperty("onBicycle", src.getOnBicycleProfile().value)
        json.addProperty("still", src.getStillProfile().value)
        json.addProperty("tilting", src.getTiltingProfile().value)
        json.addProperty("unknown", src.getUnknownProfile().value)

        return json
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): LocationProfileSettings.Config {
        // There is no null check here: a null or non-object element makes the cast throw before
        // any key is read.
        return JsonProfileConfig(
            json as JsonObject
        )
    }

    /**
     * All twelve profiles are resolved in the constructor. Any lookup error therefore surfaces
     * during deserialization rather than on a later getter call.
     */
    class JsonProfileConfig(json: JsonObject) : LocationProfileSettings.Config {

        /**
         * Each context profile reads its key as a string and maps it with LocationProfile.get.
         * When the key is absent, it takes the matching profile of the Default config.
         */
        override val appForeground = json.get("appForegroundStatus")?.asString?.let {
            LocationProfile.get(it)
        } ?: LocationProfileSettings.Config.Default.appForeground

        override val coverageOff = json.get("coverageOff")?.asString?.let {
            LocationProfile.get(it)
        } ?: LocationProfileSettings.Config.Default.coverageOff

        override val coverageLimited = json.get("coverageLimited")?.asString?.let {
            LocationProfile.get(it)
        } ?: LocationProfileSettings.Config.Default.coverageLimited

        override val coverageNull = json.get("coverageNull")?.asString?.let {
            LocationProfile.get(it)
        } ?: LocationProfileSettings.Config.Default.coverageNull

        /**
         * The activity profiles have no fallback. For a missing key, json[...] yields null, so
         * asString throws and the whole object cannot be built.
         */
        private val onFoot = LocationProfile.get(json["onFoot"].asString)
        private val walking = LocationProfile.get(json["walking"].asString)
        private val running = LocationProfile.get(json["running"].asString)
        private val inVehicle = LocationProfile.get(json["inVehicle"].asString)
        private val onBicycle = LocationProfile.get(json["onBicycle"].asString)
        private val still = LocationProfile.get(json["still"].asString)
        private val tilting = LocationProfile.get(json["tilting"].asString)
        private val unknown = LocationProfile.get(json["unknown"].asString)

        override fun getOnFootProfile(): LocationProfile = onFoot
        override fun getWalkingProfile(): LocationProfile = walking
        override fun getRunningProfile(): LocationProfile = running
        override fun getInVehicleProfile(): LocationProfile = inVehicle
        override fun getOnBicycleProfile(): LocationProfile = onBicycle
        override fun getStillProfile(): LocationProfile = still
        override fun getTiltingProfile(): LocationProfile = tilting
        override fun getUnknownProfile(): LocationProfile = unknown

    }

    companion object {

    }
}
