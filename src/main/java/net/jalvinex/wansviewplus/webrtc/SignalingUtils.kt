/*
 * Runs the HTTP signalling calls that set up a WebRTC session with a camera. Each suspend function
 * works on Dispatchers.IO and looks the device up in the application's deviceCache. It picks the
 * camera's gatewayUrl or appKeepAliveUrl and posts a JSON body wrapped by
 * AppEnvironment.buildRequestBody. It then parses a ResponseBean with Gson and returns its result
 * only on success, or null otherwise. setRtcPrepare yields an RtcPrepare that carries a session
 * id, and fetchRemoteSdp takes a session id.
 */
package net.jalvinex.wansviewplus.webrtc

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.jalvinex.network2.model.bean.RtcConfig
import net.jalvinex.network2.model.bean.RtcInit
import net.jalvinex.network2.model.bean.RtcPrepare
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.bean.ResponseBean
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type
import java.security.SecureRandom
import unnamed.AppEnvironment
import unnamed.CryptoUtil
import unnamed.LinkManager

/**
 * 获取IceServer信息
 */
suspend fun fetchIceInfos(deviceId: String) = withContext(Dispatchers.IO) {
    // If the device is not cached, this is null; TextUtils.isEmpty treats null as empty, so the
    // function returns null before any request is made.
    val initUrl =
        MainApplication.getApplication().deviceCache[deviceId]?.gatewayUrl
    if (TextUtils.isEmpty(initUrl)) return@withContext null
    val params = JSONObject()
    try {
        params.put("action", "new")
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    // execute() blocks until the response arrives, which is why the whole body runs inside
    // withContext(Dispatchers.IO).
    val result: ResponseBody? =
        RepoHttp.newPostRequest("$initUrl/v1/rtc-init")
            .tag("Signaling")
            .requestBody(AppEnvironment.buildRequestBody(params, deviceId))
            .execute()
            .body
    val reader = JsonReader(result?.charStream())
    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds result as an
    // RtcInit and not as a generic map.
    val responseType: Type = object : TypeToken<ResponseBean<RtcInit?>?>() {}.type
    // use closes the JsonReader once parsing ends, and closing it also closes the underlying
    // response stream.
    val responseBean = reader.use { Gson().fromJson<ResponseBean<RtcInit>>(it, responseType) }
    // A failed response gives null, the same value as a missing URL, so callers see both cases
    // alike.
    return@withContext if (responseBean.isSuccess) {
        responseBean.result
    } else {
        null
    }
}

/*
 获取 webrtc 配置参数
 */
suspend fun fetchRemoteSdp(deviceId: String, sessionId: String) = withContext(Dispatchers.IO) {
    val camera = MainApplication.getApplication().deviceCache[deviceId]
        ?: return@withContext null
    // 电池摄像头使用 appKeepAliveUrl，其余使用 gatewayUrl
    val initUrl =
        if (camera.isBatteryCamera) camera.appKeepAliveUrl else camera.gatewayUrl
    // For a battery camera with no appKeepAliveUrl this returns null, even when gatewayUrl is set.
    if (TextUtils.isEmpty(initUrl)) return@withContext null
    val params = JSONObject()
    try {
        params.put("sessionId", sessionId)
        params.put("deviceId", deviceId)
        params.put("deviceMode", camera.deviceMode)
        params.put("vendorCode", camera.vendorCode)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    val result: Response? =
        RepoHttp.newPostRequest("$initUrl/v1/rtc-config")
            .tag("Signaling")
            .requestBody(AppEnvironment.buildRequestBody(params, deviceId))
            .execute()
    val reader = JsonReader(result!!.body!!.charStream())
    val responseType: Type = object : TypeToken<ResponseBean<RtcConfig?>?>() {}.type
    val responseBean: ResponseBean<RtcConfig> =
        reader.use { Gson().fromJson<ResponseBean<RtcConfig>>(it, responseType) }
    return@withContext if (responseBean.isSuccess) {
        responseBean.result
    } else {
        null
    }
}

/**
 * 生成 10 位随机数作为 session_id
 */
fun generateSessionId(seed: String): String {
    // The dictionary holds 64 characters, so valid indices run from 0 to 63.
    val AlphaDict = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789_-"
    val random = SecureRandom()
    val total = 10
    val o = total.toDouble()
    val d = AlphaDict.length.toDouble()
    // With d = 64, log(63)/log(2) is about 5.98, so e = 5.
    val e = Math.floor(Math.log(d - 1) / Math.log(2.0))
    // mask = (2 shl 5) - 1 = 63, which keeps the low six bits of each random byte.
    val mask = (2 shl e.toInt()) - 1
    // step = ceil(1.6 * 63 * 10 / 64) = ceil(15.75) = 16 random bytes per batch.
    val step = Math.ceil(1.6 * mask * o / d)
    val idBuilder = StringBuilder(total)
    val buffer = ByteArray(step.toInt())
    var j: Int
    while (true) {
        if (idBuilder.length >= total) break
        random.nextBytes(buffer)
        j = 0
        // Stops at the end of the batch or as soon as ten characters are collected, whichever
        // comes first.
        while (j < step && idBuilder.length != total) {
            val k = buffer[j].toInt() and 0xFF
            val r = k and mask
            // With 64 characters every masked value from 0 to 63 passes, so the first ten of the
            // sixteen bytes fill the id in one batch.
            if (r < AlphaDict.length) {
                idBuilder.append(AlphaDict[r])
            }
            ++j
        }
    }
    return idBuilder.toString()
}

/**
 * 设置 sdp 准备
 */
suspend fun setRtcPrepare(deviceId: String, sdp: String) = withContext(Dispatchers.IO) {
    val camera = MainApplication.getApplication().deviceCache[deviceId]
        ?: return@withContext null
    var rtcPrepare: RtcPrepare? = null
    // Wakeup-capable cameras get the offer inside a wakeup command sent to appKeepAliveUrl. All
    // other cameras get it posted to the gateway's rtc-prepare endpoint.
    if (LinkManager.supportsWakeupRtc(camera)) {
        if (TextUtils.isEmpty(camera.appKeepAliveUrl)) {
            return@withContext null
        }
        // Here the session id is made locally, because the wakeup reply is never parsed.
        val sessionId = generateSessionId(deviceId)
        val params = JSONObject()
        try {
            params.put("deviceId", deviceId)
            params.put("deviceMode", camera.deviceMode)
            params.put("vendorCode", camera.vendorCode)
            params.put("timeZone", camera.timeConfig.tzName)
            params.put("cmd", "wakeup-rtc")

            val jsonRtcPrepare = JSONObject()
            jsonRtcPrepare.put("session_id", sessionId)
            jsonRtcPrepare.put("client", "app")
            jsonRtcPrepare.put("sdp_encode", "base64")
            // String.toByteArray() encodes as UTF-8, and the base64 text matches the sdp_encode
            // marker above.
            jsonRtcPrepare.put("sdp", CryptoUtil.encodeBase64(sdp.toByteArray()))
            params.put("rtcPrepare", jsonRtcPrepare)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        RepoHttp.newPostRequest("${camera.appKeepAliveUrl}/v1/wakeup")
            .tag("Signaling")
            .requestBody(AppEnvironment.buildRequestBody(params, deviceId))
            .execute()
            .close()
        rtcPrepare = RtcPrepare(sessionId)
    } else {
        if (TextUtils.isEmpty(camera.gatewayUrl)) {
            return@withContext null
        }
        val params = JSONObject()
        try {
            params.put("type", "offer")
            params.put("sdp", CryptoUtil.encodeBase64(sdp.toByteArray()))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val result: Response? =
            RepoHttp.newPostRequest("${camera.gatewayUrl}/v1/rtc-prepare")
                .tag("Signaling")
                .requestBody(AppEnvironment.buildRequestBody(params, deviceId))
                .execute()
        val reader = JsonReader(result!!.body!!.charStream())
        val responseType: Type = object : TypeToken<ResponseBean<RtcPrepare?>?>() {}.type
        val responseBean: ResponseBean<RtcPrepare> =
            reader.use { Gson().fromJson<ResponseBean<RtcPrepare>>(it, responseType) }
        // On a failed response rtcPrepare stays null, and null is what the function returns.
        if (responseBean.isSuccess) {
            rtcPrepare = responseBean.result
        }
    }
    return@withContext rtcPrepare
}
