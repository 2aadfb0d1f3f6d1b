package net.jalvinex.network2.provider

import net.jalvinex.network2.bootstrap.Network2
import net.jalvinex.network2.model.RequestEnvelope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.ErrorReporter

/**
 * 请求体构建器
 *
 * 构建 [RequestEnvelope] 格式的 JSON 请求体。
 */
object RequestBodyBuilder {

    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    /**
     * 从业务数据构建请求体
     *
     * 内部自动通过 [IRequestMetaProvider] 构建 meta 字段。
     *
     * @param data 业务数据字段（传入 appVendorCode 或 deviceType 时追加 appVendorCode）
     * @param deviceId 设备 ID，可为空
     * @param deviceType 设备类型，可为空
     * @param appVendorCode 用户所属品牌，为空时使用 [IRequestMetaProvider] 提供的值
     * @return 包含完整 meta 和 data 的请求体
     */
    @JvmStatic
    @JvmOverloads
    fun buildRequestBody(
        data: JSONObject,
        deviceId: String? = null,
        deviceType: Int? = null,
        appVendorCode: String? = null
    ): RequestBody {
        // Throws NullPointerException when no meta provider is configured, because build then
        // reports the error and returns null.
        val json = build(data, deviceId, deviceType, appVendorCode)!!.toJsonString()
        return json.toRequestBody(jsonMediaType)
    }

    /**
     * 从业务数据构建请求信封
     *
     * @param data 业务数据字段（传入 appVendorCode 或 deviceType 时追加 appVendorCode）
     * @param deviceId 设备 ID，可为空
     * @param deviceType 设备类型，可为空
     * @param appVendorCode 用户所属品牌，为空时使用 [IRequestMetaProvider] 提供的值
     * @return 请求信封对象；未配置 [IRequestMetaProvider] 时为 null
     */
    fun build(
        data: JSONObject,
        deviceId: String?,
        deviceType: Int?,
        appVendorCode: String?
    ): RequestEnvelope? {
        val provider = Network2.requireConfig()?.metaProvider
        if (provider != null){
            // Copies the data by reparsing its JSON text, so the caller's object never gains the
            // added key.
            val newData = JSONObject(data.toString())
            if (appVendorCode != null) newData.put("appVendorCode", appVendorCode)
            // When deviceType is given, appVendorCode is always written, falling back to the
            // provider's value; an explicit appVendorCode writes the same value set just above.
            if (deviceType != null) newData.put("appVendorCode", appVendorCode ?: provider.getAppVendorCode())
            val meta = provider.buildMeta(deviceId, deviceType)
            return RequestEnvelope(meta, newData)
        }
        // Reports rather than throws, leaving callers to handle the null result.
        ErrorReporter.report("IRequestMetaProvider is required for building request body")
        return null
    }

    /**
     * 构建原始 JSON 请求体（不封装 meta/data）
     */
    fun rawJson(json: String): RequestBody {
        return json.toRequestBody(jsonMediaType)
    }
}
