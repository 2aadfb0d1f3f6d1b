package net.jalvinex.network2.provider

import org.json.JSONObject

/**
 * Supplies the "meta" part of every request envelope (locale, app version, access token...).
 */
interface IRequestMetaProvider {
    /** Meta for one request; deviceId and deviceType are added when given. */
    fun buildMeta(deviceId: String?, deviceType: Int?): JSONObject

    /** The app's vendor code, written into data for device requests. */
    fun getAppVendorCode(): String
}
