/*
 * Builds HTTP POST requests for a camera gateway, with one method per endpoint. Each method joins
 * a base URL with a fixed "/v1/..." path through ApiEndpoints, builds a JSON body, and passes both
 * to postCall or postVoidCall, which return a NetworkCall. Reads that yield data use postCall with
 * a typed bean, while commands that only change device state use postVoidCall and give
 * NetworkCall<Any>. Many endpoints come in pairs: a primitive-argument overload builds the body
 * key by key, and a bean overload hands the whole config to toDataJson. The class declares no
 * mutable fields of its own, only a private constant list used as a default.
 */
package net.jalvinex.network2.repository

import android.util.Base64

import java.util.Locale

import kotlin.text.Charsets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

import net.jalvinex.network2.call.NetworkCall
import net.jalvinex.network2.callback.NetworkCallback
import net.jalvinex.network2.coroutines.NetworkScope
import net.jalvinex.network2.model.NetworkResult
import net.jalvinex.network2.model.bean.ActionDetectBean
import net.jalvinex.network2.model.bean.AlarmCalendarBean
import net.jalvinex.network2.model.bean.AlarmRekConfig
import net.jalvinex.network2.model.bean.AudioInfoBean
import net.jalvinex.network2.model.bean.AutoHibernateBean
import net.jalvinex.network2.model.bean.B2UploadInfoBean
import net.jalvinex.network2.model.bean.BabyFeedConfig
import net.jalvinex.network2.model.bean.BatteryDailyUsages
import net.jalvinex.network2.model.bean.CloudStorBean
import net.jalvinex.network2.model.bean.CommonBean
import net.jalvinex.network2.model.bean.CryingDetectConfig
import net.jalvinex.network2.model.bean.DetectionsConfigBean
import net.jalvinex.network2.model.bean.DetectionsConfigShareBean
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.network2.model.bean.FeedTiming
import net.jalvinex.network2.model.bean.FeedTimingConfig
import net.jalvinex.network2.model.bean.FeedToneConfig
import net.jalvinex.network2.model.bean.FetchDeviceQuery
import net.jalvinex.network2.model.bean.FloodLightConfig
import net.jalvinex.network2.model.bean.HumidityConfig
import net.jalvinex.network2.model.bean.IccidDetailBean
import net.jalvinex.network2.model.bean.IccidFlowLimit
import net.jalvinex.network2.model.bean.IccidRechargeBean
import net.jalvinex.network2.model.bean.LiveSrcBean
import net.jalvinex.network2.model.bean.LocalStorBean
import net.jalvinex.network2.model.bean.LullabyConfig
import net.jalvinex.network2.model.bean.MotionDetectConfig
import net.jalvinex.network2.model.bean.MoveMonitorBean
import net.jalvinex.network2.model.bean.NetworkInfoBean
import net.jalvinex.network2.model.bean.NightVision2Config
import net.jalvinex.network2.model.bean.NightVisionConfig
import net.jalvinex.network2.model.bean.NightlightConfig
import net.jalvinex.network2.model.bean.OSDConfig
import net.jalvinex.network2.model.bean.PirConfig
import net.jalvinex.network2.model.bean.PowerUsageConfig
import net.jalvinex.network2.model.bean.ProactiveCallConfig
import net.jalvinex.network2.model.bean.RtcConfig
import net.jalvinex.network2.model.bean.RtcInit
import net.jalvinex.network2.model.bean.RtcPrepare
import net.jalvinex.network2.model.bean.ScreenConfig
import net.jalvinex.network2.model.bean.SirenConfig
import net.jalvinex.network2.model.bean.SirenSoundsConfig
import net.jalvinex.network2.model.bean.SoundMonitorBean
import net.jalvinex.network2.model.bean.SoundPlay
import net.jalvinex.network2.model.bean.SoundRekConfig
import net.jalvinex.network2.model.bean.TemperatureConfig
import net.jalvinex.network2.model.bean.Timings
import net.jalvinex.network2.model.bean.TrackConfig
import net.jalvinex.network2.model.bean.UpdateBean
import net.jalvinex.network2.model.bean.UploadNotifyBean
import net.jalvinex.network2.model.bean.VideoConfig
import net.jalvinex.network2.model.bean.WifiResultBean
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.network2.model.bean.cloudStoragePlan.Paypal

import org.json.JSONArray
import org.json.JSONObject

import unnamed.ApiEndpoints

/**
 * Extends BaseNetworkRepository, and every public method is a thin wrapper, so renaming a path or
 * a JSON key here changes exactly what the gateway receives.
 */
class DeviceApiRepository : BaseNetworkRepository() {

    /**
     * The body is an empty JSON object, and the device is named only by the deviceId passed as a
     * separate argument. The list overload near the end posts to the same path but carries a
     * devices array and no deviceId argument.
     */
    fun fetchInfos(camGwUrl: String, deviceId: String): NetworkCall<DevicesInfosBean> {
        return postCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/fetch-infos"),
            JSONObject(),
            deviceId
        )
    }

    /**
     * Same request as the NetworkCall overload, turned into a Flow of NetworkResult through asFlow
     * for coroutine collectors.
     */
    fun fetchInfosFlow(camGwUrl: String, deviceId: String): Flow<NetworkResult<DevicesInfosBean>> {
        return fetchInfos(camGwUrl, deviceId).asFlow()
    }

    @JvmOverloads
    fun fetchInfos(
        camGwUrl: String,
        deviceId: String,
        callback: NetworkCallback<DevicesInfosBean>,
        scope: CoroutineScope = NetworkScope.get()
    ) {
        fetchInfos(camGwUrl, deviceId).enqueue(callback, scope)
    }

    /**
     * Sends no body, only deviceId and deviceType as named arguments. restore below is identical
     * except that it posts to /v1/reset.
     */
    fun restart(camGwUrl: String, deviceId: String, deviceType: Int): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/restart"),
            deviceId = deviceId,
            deviceType = deviceType
        )
    }

    fun restore(camGwUrl: String, deviceId: String, deviceType: Int): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/reset"),
            deviceId = deviceId,
            deviceType = deviceType
        )
    }

    fun cloudStorPlan(
        camGwUrl: String,
        deviceId: String,
        action: Int,
        order: CloudStorageOrderBean.CloudStorageOrder
    ): NetworkCall<UpdateBean> {
        // An action of 1 builds an active plan from the order. Any other value, including 0 or 2,
        // sends a blank plan that keeps only orderId, with empty strings, level 0, timestamps of
        // -1 and both flags false.
        val plan = if (action == 1) {
            val paypalBean: Paypal? = order.paypal
            // alarmVideo is true only for the strings "true" or "1", so "yes", "0" or null all
            // give false. For validTsEnd, a nextBillingTs of 0 or a null paypal falls back to
            // order.validTsEnd, while a nextBillingTs of 1700 sends 1700.
            jsonOf(
                "orderId" to order._id,
                "buyerId" to order.buyer?.uid,
                "sku" to order.sku,
                "level" to order.level,
                "validTsStart" to order.validTsStart,
                // the next PayPal billing time wins over the order's own end time when it is set
                "validTsEnd" to if (paypalBean == null
                        || paypalBean.nextBillingTs <= 0) order.validTsEnd else paypalBean.nextBillingTs,
                "keepDays" to order.cycleDays,
                "alarmVideo" to (order.alarmVideo == "true" || order.alarmVideo == "1"),
                "fullDay" to true
            )
        } else {
            // In this blank payload keepDays is an empty string, whereas the active branch sends
            // order.cycleDays. buyerId and sku are blanked rather than left out.
            jsonOf(
                "orderId" to order._id,
                "buyerId" to "",
                "sku" to "",
                "level" to 0,
                "validTsStart" to -1,
                "validTsEnd" to -1,
                "keepDays" to "",
                "alarmVideo" to false,
                "fullDay" to false
            )
        }
        // The plan object is nested under a single "plan" key rather than used as the body itself.
        return postCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/cloud-stor-plan"),
            JSONObject().put("plan", plan),
            deviceId
        )
    }

    /**
     * No deviceId argument is given to postVoidCall here; the id travels only inside the body,
     * next to uacToken.
     */
    fun fastBind(camGwUrl: String, deviceId: String, uacToken: String): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/fast-bind"),
            jsonOf("uacToken" to uacToken, "deviceId" to deviceId)
        )
    }

    fun getAlarmsCalendar(baseUrl: String, deviceId: String, tzValue: String, accessKey: String,
        useDeviceTypePath: Boolean = false, deviceType: String = ""): NetworkCall<AlarmCalendarBean> {
        // useDeviceTypePath picks between the plain path and a template whose %1$s slot is handed
        // to replacePlaceholder with deviceType. When the flag is false, deviceType is ignored.
        val calendarPath = if (useDeviceTypePath) {
            ApiEndpoints.instance.replacePlaceholder("/v1/%1\$s/alarms-calendar", deviceType)
        } else {
            "/v1/alarms-calendar"
        }
        // Posts to baseUrl, not the camera gateway, and puts deviceId and accessKey in the body
        // with no separate deviceId argument.
        return postCall(
            ApiEndpoints.instance.joinUrl(baseUrl, calendarPath),
            jsonOf("deviceId" to deviceId, "tzValue" to tzValue, "accessKey" to accessKey)
        )
    }

    /**
     * Only supplier and iccid go in the body; deviceId is passed as the separate argument.
     */
    fun getIccidDetail(camGwUrl: String, deviceId: String, supplier: String, iccid: String): NetworkCall<IccidDetailBean> {
        return postCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/iccid-detail"),
            jsonOf("supplier" to supplier, "iccid" to iccid),
            deviceId
        )
    }

    /**
     * reqType and quality are sent as integers exactly as given, with no range check here.
     */
    fun getLiveSrcToken(camGwUrl: String, deviceId: String, reqType: Int, quality: Int): NetworkCall<LiveSrcBean> {
        return postCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/live-sec-token"),
            jsonOf("reqType" to reqType, "quality" to quality),
            deviceId
        )
    }

    /**
     * deviceId is sent twice, once inside the body and once as the separate argument.
     */
    fun iccidFlowLimit(camGwUrl: String, deviceId: String, action: String, iccid: String): NetworkCall<IccidFlowLimit> {
        return postCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/iccid-flow-limit"),
            jsonOf("deviceId" to deviceId, "action" to action, "iccid" to iccid),
            deviceId
        )
    }

    /**
     * Lowercasing with Locale.ROOT makes the result independent of the device locale, so "AbC"
     * becomes "abc" everywhere. A null email stays null through the safe call. The id goes only in
     * the body, with no separate argument.
     */
    fun iccidRecharge(camGwUrl: String, deviceId: String, iccid: String, email: String? = null): NetworkCall<IccidRechargeBean> {
        return postCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/iccid-recharge"),
            jsonOf("iccid" to iccid, "email" to email?.lowercase(Locale.ROOT), "deviceId" to deviceId)
        )
    }

    @JvmOverloads
    fun ptzControl(camGwUrl: String, deviceId: String, action: Int, sensorIdxes: List<Int> = emptyList()): NetworkCall<Any> {
        // An empty sensorIdxes list still sends one element, so [] becomes [0], while [2, 3] is
        // copied as [2, 3] in order.
        val jsonArray = JSONArray()
        if (sensorIdxes.isEmpty()) {
            jsonArray.put(0)
        } else {
            for (sensorIdx in sensorIdxes) {
                jsonArray.put(sensorIdx)
            }
        }
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/ptz-control"),
            jsonOf("action" to action, "sensorIdxes" to jsonArray),
            deviceId
        )
    }

    /**
     * deviceId appears both in the body and as the argument; sessionId, deviceMode and vendorCode
     * pass through unchanged.
     */
    fun rtcConfig(camGwUrl: String, deviceId: String, sessionId: String, deviceMode: String, vendorCode: String): NetworkCall<RtcConfig> {
        return postCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/rtc-config"),
            jsonOf("sessionId" to sessionId, "deviceId" to deviceId, "deviceMode" to deviceMode, "vendorCode" to vendorCode),
            deviceId
        )
    }

    /**
     * action defaults to "new", and any other string is forwarded as given.
     */
    fun rtcInit(camGwUrl: String, deviceId: String, action: String = "new"): NetworkCall<RtcInit> {
        return postCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/rtc-init"),
            jsonOf("action" to action),
            deviceId
        )
    }

    /**
     * Same path and same type/sdp body as rtcPrepareResult, but this variant uses postVoidCall and
     * yields NetworkCall<Any>.
     */
    fun rtcPrepare(camGwUrl: String, deviceId: String, type: String, sdp: String): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/rtc-prepare"),
            jsonOf("type" to type, "sdp" to sdp),
            deviceId
        )
    }

    /**
     * Typed twin of rtcPrepare that asks postCall for an RtcPrepare result; type and sdp are sent
     * verbatim.
     */
    fun rtcPrepareResult(camGwUrl: String, deviceId: String, type: String, sdp: String): NetworkCall<RtcPrepare> {
        return postCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/rtc-prepare"),
            jsonOf("type" to type, "sdp" to sdp),
            deviceId
        )
    }

    /**
     * The whole AudioInfoBean becomes the body through toDataJson. The bean setters below follow
     * the same pattern, each with its own path.
     */
    fun setAudioConfig(camGwUrl: String, deviceId: String, config: AudioInfoBean): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/audio-config"),
            toDataJson(config),
            deviceId
        )
    }

    /**
     * enable and verify are Ints here, while setRtspConfig takes the same keys as Strings, so the
     * JSON value types differ between the two endpoints.
     */
    fun setOnvifConfig(camGwUrl: String, deviceId: String, enable: Int, port: String, verify: Int): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/onvif-config"),
            jsonOf("enable" to enable, "deviceId" to deviceId, "port" to port, "verify" to verify),
            deviceId
        )
    }

    fun setRtspConfig(camGwUrl: String, deviceId: String, enable: String, port: String, verify: String): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/rtsp-config"),
            jsonOf("deviceId" to deviceId, "enable" to enable, "port" to port, "verify" to verify),
            deviceId
        )
    }

    fun setPelcoConfig(camGwUrl: String, deviceId: String, protocol: String, baudRate: String): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/pelco-config"),
            jsonOf("protocol" to protocol, "baudRate" to baudRate),
            deviceId
        )
    }

    /**
     * Only the nested localStorBean member is serialised, not the LocalStorBean wrapper passed in.
     */
    fun setLocalStor(camGwUrl: String, deviceId: String, config: LocalStorBean): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/local-stor-config"),
            toDataJson(config.localStorBean),
            deviceId
        )
    }

    /**
     * Bean setter: the SirenConfig is serialised whole, and setSirenSounds below does the same for
     * its sound list config.
     */
    fun setSirenConfig(camGwUrl: String, deviceId: String, config: SirenConfig): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/siren-config"),
            toDataJson(config),
            deviceId
        )
    }

    fun setSirenSounds(camGwUrl: String, deviceId: String, config: SirenSoundsConfig): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/siren-sounds-config"),
            toDataJson(config),
            deviceId
        )
    }

    fun setWhiteLight(camGwUrl: String, deviceId: String, lightMode: Int): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/white-light-config"),
            jsonOf("deviceId" to deviceId, "lightMode" to lightMode),
            deviceId
        )
    }

    /**
     * Uses the same FeedToneConfig type as setSoothingTone; only the path differs.
     */
    fun setFeedTones(camGwUrl: String, deviceId: String, config: FeedToneConfig): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/feed-tones-config"),
            toDataJson(config),
            deviceId
        )
    }

    fun setSoothingTone(camGwUrl: String, deviceId: String, config: FeedToneConfig): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/soothing-tone-config"),
            toDataJson(config),
            deviceId
        )
    }

    /**
     * Each Timings is converted with toFeedJson in list order, and alarmSwitch is always the
     * string "1". An empty list sends an empty timings array.
     */
    fun setBabyFeed(camGwUrl: String, deviceId: String, timings: List<Timings>): NetworkCall<Any> {
        val feedArray = JSONArray()
        for (timing in timings) {
            feedArray.put(Timings.toFeedJson(timing))
        }
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/baby-feed-config"),
            jsonOf("timings" to feedArray, "alarmSwitch" to "1"),
            deviceId
        )
    }

    /**
     * Unlike the list overload, nothing is fixed here; the body is whatever toDataJson makes of
     * the config.
     */
    fun setBabyFeed(camGwUrl: String, deviceId: String, config: BabyFeedConfig): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/baby-feed-config"),
            toDataJson(config),
            deviceId
        )
    }

    /**
     * Converts timings with toLightJson rather than toFeedJson, and fixes workMode to "timing" and
     * alarmSwitch to "1"; state is forwarded as given.
     */
    fun setNightlight(camGwUrl: String, deviceId: String, state: String, timings: List<Timings>): NetworkCall<Any> {
        val lightArray = JSONArray()
        for (timing in timings) {
            lightArray.put(Timings.toLightJson(timing))
        }
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/nightlight-config"),
            jsonOf("timings" to lightArray, "workMode" to "timing", "alarmSwitch" to "1", "state" to state),
            deviceId
        )
    }

    /**
     * Bean overload for the same path; the fixed workMode and alarmSwitch values above are not
     * added here.
     */
    fun setNightlight(camGwUrl: String, deviceId: String, config: NightlightConfig): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/nightlight-config"),
            toDataJson(config),
            deviceId
        )
    }

    /**
     * Bean setter; the sound and auto-hibernate setters below share this shape, differing only in
     * path and bean type.
     */
    fun setSoundRek(camGwUrl: String, deviceId: String, config: SoundRekConfig): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/sound-rek-config"),
            toDataJson(config),
            deviceId
        )
    }

    fun setSoundDetection(camGwUrl: String, deviceId: String, config: SoundMonitorBean): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/sound-monitor-config"),
            toDataJson(config),
            deviceId
        )
    }

    fun setAutoHibernate(camGwUrl: String, deviceId: String, config: AutoHibernateBean): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/auto-hibernate-config"),
            toDataJson(config),
            deviceId
        )
    }

    /**
     * Both username and password are Base64-encoded by encodeBase64, and the "_encode" key names
     * that encoding alongside them. For example, "ab" is sent as "YWI=".
     */
    fun setLocalAccount(camGwUrl: String, deviceId: String, username: String, password: String): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/local-account-config"),
            jsonOf("deviceId" to deviceId, "username" to encodeBase64(username), "password" to encodeBase64(password), "_encode" to "base64"),
            deviceId
        )
    }

    /**
     * Asks postCall for an UpdateBean reply; version is passed through as given.
     */
    fun upgradeConfirm(camGwUrl: String, deviceId: String, version: String): NetworkCall<UpdateBean> {
        return postCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/upgrade-confirm"),
            jsonOf("version" to version),
            deviceId
        )
    }

    /**
     * Generic reader for any path. It sends no body, only deviceId, and the result is typed as
     * Any.
     */
    fun getConfig(camGwUrl: String, path: String, deviceId: String): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, path),
            deviceId = deviceId
        )
    }

    /**
     * Generic writer. path is joined to camGwUrl as given, so pass it in the same "/v1/..." form
     * the fixed paths use; config may be any object toDataJson accepts.
     */
    fun setConfig(camGwUrl: String, path: String, deviceId: String, config: Any): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, path),
            toDataJson(config),
            deviceId
        )
    }

    @JvmOverloads
    fun uploadToken(
        camGwUrl: String,
        deviceId: String,
        resourceType: String,
        sensorIdx: Int? = null,
        supportStorageModes: List<String> = DEFAULT_UPLOAD_STORAGE_MODES
    ): NetworkCall<B2UploadInfoBean> {
        val queryMap = jsonOf("resourceType" to resourceType, "supportStorageModes" to supportStorageModes)
        // sensorIdx is added only when non-null, so an omitted index leaves the key out rather
        // than sending null.
        sensorIdx?.let {
            queryMap.put("sensorIdx", it)
        }
        return postCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/upload-token"),
            queryMap,
            deviceId
        )
    }

    @JvmOverloads
    fun uploadNotify(
        camGwUrl: String,
        deviceId: String,
        context: String?,
        resourceType: String,
        resourceId: String?,
        storageMode: String?,
        fileName: String,
        viewAngle: Int? = null
    ): NetworkCall<UploadNotifyBean> {
        // context, resourceId and storageMode may be null and are handed to jsonOf as they are,
        // while viewAngle below is added only when present.
        val dataMap = jsonOf(
            "context" to context,
            "resourceType" to resourceType,
            "resourceId" to resourceId,
            "storageMode" to storageMode,
            "fileName" to fileName
        )
        viewAngle?.let {
            dataMap.put("viewAngle", it)
        }
        return postCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/upload-notify"),
            dataMap,
            deviceId
        )
    }

    /**
     * The id is placed under the key "did" in the body, and it is also passed as the separate
     * deviceId argument.
     */
    fun actionButtonNotify(camGwUrl: String, deviceId: String, buttonNo: Int, action: String): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/action-button-notify"),
            jsonOf("did" to deviceId, "buttonNo" to buttonNo, "action" to action),
            deviceId
        )
    }

    /**
     * All listed viewAngles go in one request for a single sensorIdx.
     */
    fun viewAngleRemoval(camGwUrl: String, deviceId: String, viewAngles: List<Int>, sensorIdx: Int): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/view-angle-removal"),
            jsonOf("viewAngles" to viewAngles, "sensorIdx" to sensorIdx),
            deviceId
        )
    }

    /**
     * url may be null and is passed to jsonOf unchanged; viewAngle and sensorIdx identify which
     * angle the name and url belong to.
     */
    fun viewAngleConfig(camGwUrl: String, deviceId: String, viewAngle: Int, sensorIdx: Int, name: String, url: String?): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/view-angle-config"),
            jsonOf("viewAngle" to viewAngle, "sensorIdx" to sensorIdx, "name" to name, "url" to url),
            deviceId
        )
    }

    fun viewAngleTurn(camGwUrl: String, deviceId: String, viewAngle: Int, sensorIdx: Int): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/view-angle-turn"),
            jsonOf("viewAngle" to viewAngle, "sensorIdx" to sensorIdx),
            deviceId
        )
    }

    /**
     * Sends no body, only deviceId; subPairingMode below has the same shape on another path.
     */
    fun subSync(camGwUrl: String, deviceId: String): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/sub-sync"),
            deviceId = deviceId
        )
    }

    fun subPairingMode(camGwUrl: String, deviceId: String): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/sub-pairing-mode"),
            deviceId = deviceId
        )
    }

    /**
     * ssid and password are sent as plain strings, unlike setLocalAccount, which Base64-encodes
     * its credentials. wlanOnlineResult takes the ssid and returns a WifiResultBean.
     */
    fun wlanOnlineSet(camGwUrl: String, deviceId: String, ssid: String, password: String): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/wlan-online-set"),
            jsonOf("ssid" to ssid, "password" to password),
            deviceId
        )
    }

    fun wlanOnlineResult(camGwUrl: String, deviceId: String, ssid: String): NetworkCall<WifiResultBean> {
        return postCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/wlan-online-result"),
            jsonOf("ssid" to ssid),
            deviceId
        )
    }

    @JvmOverloads
    fun nightlightControl(camGwUrl: String, deviceId: String, state: String, brightness: Int = 50): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/nightlight-control"),
            jsonOf("state" to state, "brightness" to brightness),
            deviceId
        )
    }

    @JvmOverloads
    fun nightlightControl(camGwUrl: String, deviceId: String, enable: Boolean, brightness: Int = 50): NetworkCall<Any> {
        // Maps true to "on" and false to "off" and delegates, keeping the same default brightness
        // of 50.
        return nightlightControl(camGwUrl, deviceId, if (enable) "on" else "off", brightness)
    }

    fun sirenControl(camGwUrl: String, deviceId: String, toggle: String): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/siren-control"),
            jsonOf("toggle" to toggle),
            deviceId
        )
    }

    fun sirenControl(camGwUrl: String, deviceId: String, enable: Boolean): NetworkCall<Any> {
        // Maps true to toggle "on" and false to "off" before delegating to the String overload.
        return sirenControl(camGwUrl, deviceId, if (enable) "on" else "off")
    }

    @JvmOverloads
    fun floodlightControl(camGwUrl: String, deviceId: String, toggle: String, brightness: Int? = null): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/floodlight-control"),
            jsonOf("toggle" to toggle, "brightness" to brightness),
            deviceId
        )
    }

    @JvmOverloads
    fun floodlightControl(camGwUrl: String, deviceId: String, enable: Boolean, brightness: Int = 0): NetworkCall<Any> {
        return floodlightControl(camGwUrl, deviceId, if (enable) "on" else "off", brightness)
    }

    fun snapshot(camGwUrl: String, deviceId: String, agentName: String, agentToken: String): NetworkCall<Any> {
        val data = jsonOf("deviceId" to deviceId, "agentName" to agentName, "agentToken" to agentToken)
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/snapshot"),
            data,
            deviceId
        )
    }

    @JvmOverloads
    fun feedLogsRemove(baseUrl: String, deviceId: String, accessKey: String, ids: List<String> = emptyList(), cdate: String = "-1"): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(baseUrl, "/v1/feedlogs-remove"),
            jsonOf("deviceId" to deviceId, "accessKey" to accessKey, "_ids" to ids, "cdate" to cdate),
            deviceId
        )
    }

    @JvmOverloads
    fun feedManualCtrl(camGwUrl: String, deviceId: String, feedQuantity: Int, outlets: List<Int> = emptyList(), feedQuantities: List<Int> = emptyList()): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/feed-manual-ctrl"),
            jsonOf("feedQuantity" to feedQuantity, "feedUnit" to "piece", "outlets" to outlets, "feedQuantities" to feedQuantities),
            deviceId
        )
    }

    /**
     * Bean form of the feed schedule; the list overload below funnels into this one.
     */
    fun feedTimingConfig(camGwUrl: String, deviceId: String, config: FeedTimingConfig): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/feed-timing-config"),
            toDataJson(config),
            deviceId
        )
    }

    fun feedTimingConfig(camGwUrl: String, deviceId: String, timings: List<FeedTiming>): NetworkCall<Any> {
        // Copies timings into a new ArrayList before wrapping it, so later changes to the caller's
        // list do not reach the config object.
        return feedTimingConfig(camGwUrl, deviceId, FeedTimingConfig(ArrayList(timings)))
    }

    /**
     * deviceId is sent in the body and as the argument, and the reply is typed as
     * BatteryDailyUsages.
     */
    fun getDailyUsages(camGwUrl: String, deviceId: String): NetworkCall<BatteryDailyUsages> {
        return postCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/daily-usages"),
            jsonOf("deviceId" to deviceId),
            deviceId
        )
    }

    @JvmOverloads
    fun setAppSetting(camGwUrl: String, deviceId: String, liveLayoutStyle: String? = null, linkageMultiLens: String? = null): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/app-setting"),
            jsonOf("liveLayoutStyle" to liveLayoutStyle, "linkageMultiLens" to linkageMultiLens),
            deviceId
        )
    }

    fun lensControl(camGwUrl: String, deviceId: String, paramName: String, paramValue: String): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/lens-control"),
            jsonOf("paramName" to paramName, "paramValue" to paramValue),
            deviceId
        )
    }

    // type 0 is zoom, otherwise focus; paramValue 0 is "in", otherwise "out"
    fun lensControl(camGwUrl: String, deviceId: String, type: Int, paramValue: Int): NetworkCall<Any> {
        return lensControl(camGwUrl, deviceId, if (type == 0) "zoom" else "focus", if (paramValue == 0) "in" else "out")
    }

    fun setPlacement(camGwUrl: String, deviceId: String, orientationValue: String): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/orientation-config"),
            jsonOf("orientationValue" to orientationValue),
            deviceId
        )
    }

    /**
     * areas is a list of strings sent as given, and enable is a String rather than an Int here.
     */
    fun setPrivateRegion(camGwUrl: String, deviceId: String, enable: String, areas: List<String>): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/private-region-config"),
            jsonOf("enable" to enable, "areas" to areas),
            deviceId
        )
    }

    /**
     * Configures two SIM slots in one request; all four values are strings passed through
     * unchanged.
     */
    fun setSimsControl(camGwUrl: String, deviceId: String, iccid1: String, enable1: String, iccid2: String, enable2: String): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/sims-control"),
            jsonOf("iccid1" to iccid1, "enable1" to enable1, "iccid2" to iccid2, "enable2" to enable2),
            deviceId
        )
    }

    /**
     * Sends only the mode key, while the PowerUsageConfig overload below posts the serialised bean
     * to the same path.
     */
    fun setPowerUsage(camGwUrl: String, deviceId: String, mode: Int): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/power-usage-config"),
            jsonOf("mode" to mode),
            deviceId
        )
    }

    fun setPowerUsage(camGwUrl: String, deviceId: String, config: PowerUsageConfig): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/power-usage-config"),
            toDataJson(config),
            deviceId
        )
    }

    fun setHibernate(camGwUrl: String, deviceId: String, enable: Int): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/hibernate-config"),
            jsonOf("enable" to enable),
            deviceId
        )
    }

    /**
     * Int overload sends only enable; the bean overload below replaces the body with the
     * serialised ProactiveCallConfig.
     */
    fun setProactiveCall(camGwUrl: String, deviceId: String, enable: Int): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/proactive-call-config"),
            jsonOf("enable" to enable),
            deviceId
        )
    }

    fun setProactiveCall(camGwUrl: String, deviceId: String, config: ProactiveCallConfig): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/proactive-call-config"),
            toDataJson(config),
            deviceId
        )
    }

    @JvmOverloads
    fun peripheralHwiControl(camGwUrl: String, deviceId: String, hwiId: String, oriState: String? = null, curState: String? = null): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/peripheral-hwi-control"),
            jsonOf("hwiId" to hwiId, "oriState" to oriState, "curState" to curState),
            deviceId
        )
    }

    fun setIndicatorLight(camGwUrl: String, deviceId: String, enable: Int): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/indicator-light-config"),
            jsonOf("enable" to enable),
            deviceId
        )
    }

    fun setHumidity(camGwUrl: String, deviceId: String, config: HumidityConfig): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/humidity-config"),
            toDataJson(config),
            deviceId
        )
    }

    fun setTemperature(camGwUrl: String, deviceId: String, config: TemperatureConfig): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/temperature-config"),
            toDataJson(config),
            deviceId
        )
    }

    /**
     * The enable argument is sent under the key "vocalExpel" rather than "enable", unlike the
     * other toggle setters.
     */
    fun setVocalExpel(camGwUrl: String, deviceId: String, enable: Int): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/vocal-expel"),
            jsonOf("vocalExpel" to enable),
            deviceId
        )
    }

    fun setLightingFreq(camGwUrl: String, deviceId: String, freqValue: String): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/lighting-freq-config"),
            jsonOf("freqValue" to freqValue),
            deviceId
        )
    }

    fun setLightingFreq(camGwUrl: String, deviceId: String, freqValue: Int): NetworkCall<Any> {
        // Converts with toString, so 60 becomes "60", and then reuses the String overload.
        return setLightingFreq(camGwUrl, deviceId, freqValue.toString())
    }

    fun setCloudStor(camGwUrl: String, deviceId: String, config: CloudStorBean): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/cloud-stor-config"),
            toDataJson(config),
            deviceId
        )
    }

    /**
     * Copies only five NetworkInfoBean fields into the body instead of serialising the whole bean
     * with toDataJson.
     */
    fun setStaticIp(camGwUrl: String, deviceId: String, config: NetworkInfoBean): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/static-ip-config"),
            jsonOf("ipConfigMode" to config.ipConfigMode, "localIp" to config.localIp,
                "gatewayIp" to config.gatewayIp, "localIpMask" to config.localIpMask, "dnsServers" to config.dnsServers),
            deviceId
        )
    }

    /**
     * Sends only adaptiveFps; the VideoConfig overload below posts the whole bean to the same
     * path.
     */
    fun setVideoConfig(camGwUrl: String, deviceId: String, adaptiveFps: String): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/video-config"),
            jsonOf("adaptiveFps" to adaptiveFps),
            deviceId
        )
    }

    fun setVideoConfig(camGwUrl: String, deviceId: String, config: VideoConfig): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/video-config"),
            toDataJson(config),
            deviceId
        )
    }

    fun setOsd(camGwUrl: String, deviceId: String, config: OSDConfig): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/osd-config"),
            toDataJson(config),
            deviceId
        )
    }

    /**
     * Posts alias to /v1/label-config, a different path and key from setAliasName below, and also
     * puts deviceId in the body.
     */
    fun setDoorbellName(camGwUrl: String, deviceId: String, alias: String): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/label-config"),
            jsonOf("deviceId" to deviceId, "alias" to alias),
            deviceId
        )
    }

    fun setAliasName(camGwUrl: String, deviceId: String, aliasName: String): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/alias-name"),
            jsonOf("deviceId" to deviceId, "aliasName" to aliasName),
            deviceId
        )
    }

    /**
     * autoAdjust is always sent as 0 alongside the three caller-supplied time-zone strings.
     */
    fun setTimeZone(camGwUrl: String, deviceId: String, tzName: String, tzValue: String, tzDistrict: String): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/time-config"),
            jsonOf("tzName" to tzName, "tzValue" to tzValue, "tzDistrict" to tzDistrict, "autoAdjust" to 0),
            deviceId
        )
    }

    fun setMoveDetection(camGwUrl: String, deviceId: String, config: MoveMonitorBean): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/move-monitor-config"),
            toDataJson(config),
            deviceId
        )
    }

    fun setLullaby(camGwUrl: String, deviceId: String, config: LullabyConfig): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/lullaby-config"),
            toDataJson(config),
            deviceId
        )
    }

    /**
     * Unmount takes a label in the body, while formatTfCard below sends no body at all.
     */
    fun setTfUnmount(camGwUrl: String, deviceId: String, label: String): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/tfcard-unmount"),
            jsonOf("label" to label),
            deviceId
        )
    }

    fun formatTfCard(camGwUrl: String, deviceId: String): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/tfcard-format"),
            deviceId = deviceId
        )
    }

    fun setTamperGuard(camGwUrl: String, deviceId: String, enable: Int): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/tamper-guard-config"),
            jsonOf("enable" to enable),
            deviceId
        )
    }

    /**
     * The night-vision setters below take two different beans and post to two distinct paths.
     */
    fun setNightVision2(camGwUrl: String, deviceId: String, config: NightVision2Config): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/night-vision2-config"),
            toDataJson(config),
            deviceId
        )
    }

    fun setNightVision(camGwUrl: String, deviceId: String, config: NightVisionConfig): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/night-vision-config"),
            toDataJson(config),
            deviceId
        )
    }

    fun setAutoTrack(camGwUrl: String, deviceId: String, config: TrackConfig): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/track-config"),
            toDataJson(config),
            deviceId
        )
    }

    /**
     * All three values are strings; the PirConfig overload below sends the serialised bean to the
     * same path.
     */
    fun setPirConfig(camGwUrl: String, deviceId: String, level: String, lingerDuration: String, detectionRange: String
    ): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/pir-config"),
            jsonOf("level" to level, "lingerDuration" to lingerDuration, "detectionRange" to detectionRange),
            deviceId
        )
    }

    fun setPirConfig(camGwUrl: String, deviceId: String, config: PirConfig): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/pir-config"),
            toDataJson(config),
            deviceId
        )
    }

    fun setMotionDetect(camGwUrl: String, deviceId: String, level: String, pirDetectRange: String, pirLingerDuration: String,
        susceptiveness: String, retriggerInterval: String, aovWorkInterval: String, aovWorkMinBattery: String
    ): NetworkCall<Any> {
        // Seven string fields are forwarded unchanged, with no conversion or validation here.
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/motion-detect-config"),
            jsonOf("level" to level, "pirDetectRange" to pirDetectRange, "pirLingerDuration" to pirLingerDuration,
                "susceptiveness" to susceptiveness, "retriggerInterval" to retriggerInterval,
                "aovWorkInterval" to aovWorkInterval, "aovWorkMinBattery" to aovWorkMinBattery),
            deviceId
        )
    }

    fun setMotionDetect(camGwUrl: String, deviceId: String, config: MotionDetectConfig): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/motion-detect-config"),
            toDataJson(config),
            deviceId
        )
    }

    fun setFloodlightConfig(camGwUrl: String, deviceId: String, config: FloodLightConfig): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/floodlight-config"),
            toDataJson(config),
            deviceId
        )
    }

    fun soundPlay(camGwUrl: String, deviceId: String, config: SoundPlay): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/sound-play"),
            toDataJson(config),
            deviceId
        )
    }

    @JvmOverloads
    fun setDetectionsConfig(camGwUrl: String, deviceId: String, susceptiveness: String,
        areas: List<String>, areaShowStyle: String = "0", deviceType: Int? = null,
        fullViewport: String? = null
    ): NetworkCall<Any> {
        // An explicit fullViewport wins; otherwise it is derived from areas. With fullViewport
        // null, areas ["0,0,10000,10000"] gives "1", while ["0,0,5000,5000"] or an empty list
        // gives "0".
        val viewport = fullViewport ?: if (isFullViewport(areas)) "1" else "0"
        val data = jsonOf("susceptiveness" to susceptiveness,
            "areaShowStyle" to areaShowStyle,
            "areas" to areas,
            "fullViewport" to viewport)
        // deviceType is added only when non-null, so the key is left out rather than sent as null.
        deviceType?.let { data.put("deviceType", it) }
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/detections-config"),
            data,
            deviceId
        )
    }

    fun setDetectionsConfig(camGwUrl: String, deviceId: String, config: DetectionsConfigBean): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/detections-config"),
            toDataJson(config),
            deviceId
        )
    }

    fun setDetectionsConfig(camGwUrl: String, deviceId: String, lens: List<DetectionsConfigShareBean>): NetworkCall<Any> {
        // lens is serialised with the client's Gson and then parsed back into a JSONArray, so it
        // nests as a JSON array under "lens" rather than as one escaped string.
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/detections-config"),
            jsonOf("lens" to JSONArray(client.gson.toJson(lens))),
            deviceId
        )
    }

    fun setScreenConfig(camGwUrl: String, deviceId: String, config: ScreenConfig): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/screen-config"),
            toDataJson(config),
            deviceId
        )
    }

    fun setActionDetect(camGwUrl: String, deviceId: String, config: ActionDetectBean): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/action-detect-config"),
            toDataJson(config),
            deviceId
        )
    }

    fun setAlarmRek(camGwUrl: String, deviceId: String, config: AlarmRekConfig): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/alarm-rek-config"),
            toDataJson(config),
            deviceId
        )
    }

    fun setCryingDetect(camGwUrl: String, deviceId: String, config: CryingDetectConfig): NetworkCall<Any> {
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/crying-detect-config"),
            toDataJson(config),
            deviceId
        )
    }

    /**
     * Uses keepAliveUrl rather than the camera gateway. deviceId goes in the body and as the
     * argument, and the reply is typed as CommonBean.
     */
    fun wakeup(keepAliveUrl: String, deviceId: String, timeZone: String, deviceMode: String, vendorCode: String): NetworkCall<CommonBean> {
        return postCall(
            ApiEndpoints.instance.joinUrl(keepAliveUrl, "/v1/wakeup"),
            jsonOf("deviceId" to deviceId, "timeZone" to timeZone, "deviceMode" to deviceMode, "vendorCode" to vendorCode),
            deviceId
        )
    }

    @JvmOverloads
    fun removeDevice(camGwUrl: String, deviceId: String, deviceType: Int? = null): NetworkCall<Any> {
        // With a deviceType the body is {"deviceType": n}, and without one it is an empty object.
        // deviceType is also passed as the fourth argument, whether or not it is null.
        val data = if (deviceType != null) jsonOf("deviceType" to deviceType) else JSONObject()
        return postVoidCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/remove"),
            data,
            deviceId,
            deviceType
        )
    }

    /**
     * Builds {"devices": [...]} with one object per query, in list order, holding did, an optional
     * deviceType, scopes wrapped in a JSONArray, and isShare. An empty list yields {"devices":
     * []}.
     */
    private fun buildFetchInfosData(devices: List<FetchDeviceQuery>): JSONObject {
        val jsonArray = JSONArray()
        for (device in devices) {
            val json = JSONObject()
            json.put("did", device.did)
            // deviceType is left out when null; otherwise toInt is applied, so a value of 3 is put
            // as the integer 3.
            device.deviceType?.let { json.put("deviceType", it.toInt()) }
            json.put("scopes", JSONArray(device.scopes))
            json.put("isShare", device.isShare)
            jsonArray.put(json)
        }
        return JSONObject().put("devices", jsonArray)
    }

    /**
     * Multi-device variant with no deviceId argument; each device is named inside the body by its
     * did.
     */
    fun fetchInfos(camGwUrl: String, devices: List<FetchDeviceQuery>): NetworkCall<DevicesInfosBean> {
        return postCall(
            ApiEndpoints.instance.joinUrl(camGwUrl, "/v1/fetch-infos"),
            buildFetchInfosData(devices)
        )
    }

    private companion object {
        /**
         * Default for uploadToken's supportStorageModes, sent in the order listed.
         */
        val DEFAULT_UPLOAD_STORAGE_MODES: List<String> = listOf("obs", "qiniu", "oss", "b2", "cos")
    }

    /**
     * The input is encoded as UTF-8 first. NO_WRAP keeps the Base64 output on one line with no
     * trailing newline, and the ASCII result is read back as a UTF-8 String.
     */
    private fun encodeBase64(value: String): String {
        val encoded = Base64.encode(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        return String(encoded, Charsets.UTF_8)
    }

    // true when the first area spans the whole frame ("0,0,10000,10000")
    private fun isFullViewport(areas: List<String>): Boolean {
        if (areas.isEmpty()) {
            return false
        }
        // Only the first area is checked, and any later areas are ignored. "0, 0, 10000, 10000"
        // matches because each part is trimmed, while "0,0,10000" has three parts and returns
        // false.
        val parts = areas[0].split(",")
        if (parts.size < 4) {
            return false
        }
        // Parts beyond the fourth are not checked, so "0,0,10000,10000,5" still counts as the full
        // frame.
        return parts[0].trim() == "0"
            && parts[1].trim() == "0"
            && parts[2].trim() == "10000"
            && parts[3].trim() == "10000"
    }
}
