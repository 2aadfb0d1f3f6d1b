package net.jalvinex.wansviewplus.support.utils.posthog

import android.content.Context
import com.google.gson.Gson
import com.p2p.WebRTCReportData
import com.posthog.PostHog
import com.posthog.PostHogConfig
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager

/**
 * The app's product analytics on PostHog. Sign-in hands over the account's analytics settings
 * (trackApiKey, trackHost, trackEvents); without an API key nothing is set up and every event is
 * dropped. Events named "once a day" are sent at most once a day per account (PostHogKeyUtils);
 * the account and device summaries are sent as person properties when they change.
 */
object PostHogManager {
    private var trackApiKey = ""
    private var trackHost = ""
    private var trackUacEvents: String? = null
    private var uid: String? = null
    private var setUp = false

    @JvmStatic
    fun applyPostHogFromSignIn(context: Context, uid: String?, postHog: Map<String, Any>?) {
        this.uid = uid
        trackApiKey = postHog?.get("trackApiKey")?.toString() ?: ""
        trackHost = postHog?.get("trackHost")?.toString() ?: ""
        trackUacEvents = postHog?.get("trackEvents")?.toString()
        if (!setUp && trackApiKey.isNotEmpty() && trackHost.isNotEmpty()) {
            PostHog.setup(PostHogConfig(trackApiKey, trackHost))
            setUp = true
        }
    }

    fun getTrackApiKey(): String = trackApiKey

    fun getTrackHost(): String = trackHost

    fun getTrackUacEvents(): String? = trackUacEvents

    /** Signed out: later events are anonymous until the next sign-in. */
    fun reset() {
        uid = null
        if (setUp) PostHog.reset()
    }

    private fun capture(event: String, properties: Map<String, Any> = emptyMap()) {
        if (setUp) PostHog.capture(event = event, distinctId = uid, properties = properties)
    }

    private fun identify(properties: Map<String, Any>) {
        val id = uid ?: return
        if (setUp) PostHog.identify(id, properties)
    }

    /** The pairing way of the add-device flow as reported: wifi, fast, cable, soft or bluetooth. */
    fun mapSetupMode(pairWay: String?): String = pairWay ?: ""

    fun addDeviceFailEvent(vendor: String, prodName: String, deviceId: String, setupMode: String, step: String, reason: String) {
        capture("add_device_fail", mapOf("vendor" to vendor, "prod_name" to prodName, "device_id" to deviceId,
            "setup_mode" to setupMode, "step" to step, "reason" to reason))
    }

    fun cloudPlanPageEvent(from: String) {
        capture("cloud_plan_page", mapOf("from" to from))
    }

    fun freePlanClaimed(from: String) {
        capture("free_plan_claimed", mapOf("from" to from))
    }

    fun updateWebrtcEvent(deviceId: String, reportData: WebRTCReportData) {
        if (PostHogKeyUtils.isWebrtcReportLimitReached(deviceId)) return
        capture("webrtc_connect", mapOf("device_id" to deviceId, "report" to Gson().toJson(reportData)))
        PostHogKeyUtils.saveWebrtcReport(deviceId)
    }

    /** Once a day. */
    fun appOpenEvent() {
        if (PostHogKeyUtils.isAppOpen()) return
        capture("app_open")
        PostHogKeyUtils.saveAppOpen()
    }

    /** Once a day. */
    fun alertPageViewEvent() {
        if (PostHogKeyUtils.isAlertPageView()) return
        capture("alert_page_view")
        PostHogKeyUtils.saveAlertPageView()
    }

    /** Once a day per device. */
    fun alertVideoClickEvent(deviceId: String, cognition: String, type: String, duration: String) {
        if (PostHogKeyUtils.isAlertClick(deviceId)) return
        capture("alert_video_click", mapOf("device_id" to deviceId, "cognition" to cognition, "type" to type, "duration" to duration))
        PostHogKeyUtils.saveAlertClick(deviceId)
    }

    /** Once a day. */
    fun shareAlertVideoEvent(deviceId: String, cognition: String, type: String, duration: String, source: String) {
        if (PostHogKeyUtils.isAlertShare()) return
        capture("alert_share", mapOf("device_id" to deviceId, "cognition" to cognition, "type" to type,
            "duration" to duration, "source" to source))
        PostHogKeyUtils.saveAlertShare()
    }

    /** Once a day. */
    fun supportAssistantClickEvent() {
        if (PostHogKeyUtils.isSupportAssistantClick()) return
        capture("support_assistant_click")
        PostHogKeyUtils.saveSupportAssistantClick()
    }

    /** Once a day. */
    fun supportContactClickEvent() {
        if (PostHogKeyUtils.isSupportContactClick()) return
        capture("support_contact_click")
        PostHogKeyUtils.saveSupportContactClick()
    }

    /** Once a day. */
    fun supportFaqClickEvent() {
        if (PostHogKeyUtils.isSupportFaqClick()) return
        capture("support_faq_click")
        PostHogKeyUtils.saveSupportFaqClick()
    }

    /** The account's devices as person properties, sent when the list changed. */
    fun updateDeviceInfo() {
        val devices = MainApplication.getApplication().deviceCache.allDevices.map {
            PostHogDeviceInfo(it.deviceId, it.deviceType.toString(), it.prodName ?: "", it.vendorCode ?: "",
                it.base?.connReadyTime ?: "", if (it.hasTfCard()) "1" else "0")
        }
        val json = Gson().toJson(devices)
        if (json == PostHogKeyUtils.getDevicesInfoStr()) return
        if (uid == null || !setUp) return
        identify(mapOf("devices" to devices))
        PostHogKeyUtils.saveDevicesInfoStr(json)
    }

    /** The account summary (devices, cloud plans) as person properties, sent when it changed. */
    fun identifyUserInfo() {
        val app = MainApplication.getApplication()
        val devices = app.deviceCache.allDevices
        val orderBean: CloudStorageOrderBean? = app.cloudDataManage.orders
        val active = orderBean?.orders.orEmpty().filter { it.status == "1" || it.status == "2" }
        val info = PostHogUserInfo(
            uid = uid ?: return,
            appName = app.getString(R.string.app_name),
            region = AccountManager.getCurrentAccountInfo()?.region ?: "",
            deviceCount = devices.size,
            planCount = active.size,
            activePlans = active.map { PostHogUserActivePlan(it.level ?: "", it.cycleDays ?: "") }.toMutableList(),
            subscriptionStatus = if (active.isEmpty()) "none" else "active",
            trialUsed = orderBean?.usedTrials ?: "0",
            tfcardCount = devices.count { it.hasTfCard() },
        )
        val json = Gson().toJson(info)
        if (json == PostHogKeyUtils.getUserInfoStr()) return
        if (!setUp) return
        identify(mapOf("user_info" to info))
        PostHogKeyUtils.saveUserInfoStr(json)
    }
}
