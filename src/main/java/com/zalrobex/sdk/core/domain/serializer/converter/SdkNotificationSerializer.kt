/*
 * Converts a notification's icon resource id, title and body to a JSON object, and back into a
 * JsonSdkNotification. Null maps to null in both directions. Reading tolerates missing keys: it
 * uses the SDK's own logo drawable and the texts in SdkNotificationInfo.Defaults instead.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.R
import com.zalrobex.sdk.core.domain.notification.controller.SdkNotificationInfo
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class SdkNotificationSerializer: ItemSerializer<SdkNotificationInfo> {

    companion object {
        private const val ICON_RES_ID_FIELD = "iconResourceId"
        private const val TITLE_FIELD = "title"
        private const val BODY_FIELD = "body"
    }

    override fun serialize(src: SdkNotificationInfo?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        if (src == null) return null

        return JsonObject().apply {
            // The icon is stored as a raw resource int, not as a resource name.
            addProperty(ICON_RES_ID_FIELD, src.iconResourceId)
            addProperty(TITLE_FIELD, src.title)
            addProperty(BODY_FIELD, src.body)
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SdkNotificationInfo? {

        if (json == null) return null

        // A non-object input fails the cast with ClassCastException.
        return JsonSdkNotification(json as JsonObject)
    }

    class JsonSdkNotification(jsonObject: JsonObject): SdkNotificationInfo {

        /**
         * Each field falls back on its own, so {"title":"Hi"} keeps that title but uses the
         * default icon and body.
         */
        override val iconResourceId: Int
            = jsonObject.get(ICON_RES_ID_FIELD)?.asInt ?: R.drawable.sdk_notification_white_logo

        override val title: String
            = jsonObject.get(TITLE_FIELD)?.asString ?: SdkNotificationInfo.Defaults.title

        override val body: String
            = jsonObject.get(BODY_FIELD)?.asString ?: SdkNotificationInfo.Defaults.body

    }
}
