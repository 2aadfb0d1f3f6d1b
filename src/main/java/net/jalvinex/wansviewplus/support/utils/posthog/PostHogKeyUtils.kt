/*
 * Keeps per-account analytics gating state in the "ACCOUNT" SharedPrefs store, keying every entry
 * by the current account's uid and, for device-specific events, also by a device id. Most methods
 * come in pairs: an isX check compares the stored value with today's compact date string from
 * DateUtils, and the matching saveX writes today's string, so once saveX runs, isX stays true
 * until that date string changes. Every method looks up AccountManager.getCurrentAccountInfo() on
 * each call; without an account the checks return false, the getters return "" or 0, and the
 * savers write nothing. Two pairs store caller-supplied strings instead of dates, and the WebRTC
 * trio keeps a "date:count" value to cap reports per day.
 */
package net.jalvinex.wansviewplus.support.utils.posthog

import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager

import unnamed.DateUtils
import unnamed.SharedPrefs

object PostHogKeyUtils {
    /**
     * Public source labels for other code; none of them take part in the preference keys built in
     * this object.
     */
    const val CLOUD_FROM_DEVICE_SET_CLOUD_ITEM = "DeviceSetCloudItem"
    const val CLOUD_FROM_APP_DEVICE_LIST_AD = "AppDeviceListAd"
    const val CLOUD_FROM_APP_LIVE_AD = "AppLiveAd"
    const val CLOUD_FROM_FREE_DIALOG = "FreeDialog"
    const val CLOUD_AI_FROM_BIRD_IMAGE = "BirdImage"
    const val CLOUD_AI_FROM_CLOUD_TOP = "CloudTopAITable"
    const val CLOUD_FROM_HOME_CLOUD_TAB = "HomeCloudTab"
    const val CLOUD_AI_FROM_ALERT_SET_BIRD_DIALOG = "AlertSetBirdDialog "
    const val CLOUD_FROM_SYSTEM_MESSAGE = "SystemMessage"
    const val CLOUD_FROM_ALERT_PLAY_END_AD = "AlertPlayEndAd"
    const val CLOUD_FROM_ALERT_VIDEO_DIALOG = "AlertVideoDialog"
    const val CLOUD_FROM_ALERT_BANNER = "AlertBanner"
    const val CLOUD_FROM_ALERT_SET_MORE_NOTICE = "AlertSetMoreNotice"
    const val CLOUD_FROM_ALERT_SET_ATTACHMENT = "AlertSetAttachment"
    const val CLOUD_FROM_DEVICE_REPLAY = "DeviceReplay"
    const val CLOUD_FROM_LIST_ITEM = "DeviceListItem"

    /**
     * Private key templates where %1$s takes the account uid and %2$s, where present, the device
     * id; for uid "42" and device "D1" this one yields "alert_video_click_42_D1".
     */
    private const val ALERT_VIDEO_CLICK_KEY = "alert_video_click_%1\$s_%2\$s"
    private const val ALERT_SHARE_KEY = "alert_share_%1\$s"
    private const val ALERT_FROM_LIVE_VIEW_KEY = "alert_form_live_view_%1\$s_%2\$s"
    private const val ALERT_CLOUD_SEE_LONG_KEY = "alert_cloud_see_long_click_%1\$s_%2\$s"
    private const val ALERT_PAGE_VIEW_KEY = "alert_page_view_%1\$s"

    //replay相关的
    private const val REPLAY_CLOUD_KEY = "replay_cloud_%1\$s_%2\$s"
    private const val REPLAY_TF_CARD_KEY = "replay_tf_card_%1\$s_%2\$s"

    //support相关的eventKey
    private const val SUPPORT_ASSISTANT_CLICK_KEY = "support_assistant_click_%1\$s"
    private const val SUPPORT_CONTACT_CLICK_KEY = "support_contact_click_%1\$s"
    private const val SUPPORT_FAQ_CLICK_KEY = "support_faq_click_%1\$s"

    private const val APP_OPEN_KEY = "app_open_%1\$s"


    /**
     * These two keys hold whole caller-supplied strings rather than dates, one entry per uid,
     * replaced on each save.
     */
    private const val DEVICES_INFO_KEY = "devices_info_%1\$s"
    private const val USER_INFO_KEY = "user_info_%1\$s"

    /**
     * WebRTC 断流上报频率限制
     * ACCOUNT SharedPrefs:
     *   key   : webrtc_connect_rate_%1$s_%2$s   (uid, deviceId, 值格式: "日期:count")
     *   每天每设备最多上报 5 次
     */
    private const val WEBRTC_CONNECT_RATE_KEY = "webrtc_connect_rate_%1\$s_%2\$s"
    private const val WEBRTC_CONNECT_RATE_MAX_PER_DAY = 5

    /**
     * Opened when this object is first initialized, using the application context; every call
     * below goes through a safe call, so if the store is null the checks return false, the string
     * getters return null and the saves do nothing.
     */
    val spUtil = SharedPrefs.getInstance(
        MainApplication.getApplication().context,
        "ACCOUNT"
    )

    fun isAlertClick(deviceId: String): Boolean {
        // Without a current account the day check cannot build a key, so it reports false.
        val accountEntity = AccountManager.getCurrentAccountInfo() ?: return false
        val nowTimeStr = DateUtils.formatCompactDate(System.currentTimeMillis())
        val key = String.format(ALERT_VIDEO_CLICK_KEY, accountEntity.uid, deviceId)
        // Only an exact match with today's compact date string counts; a value saved on any
        // earlier date, or no value at all, gives false.
        val saveTimeStr = spUtil?.get(key, "")
        if (nowTimeStr == saveTimeStr) {
            return true
        }
        return false
    }

    fun saveAlertClick(deviceId: String) {
        // The date is computed even with no account, but nothing is written in that case.
        val accountEntity = AccountManager.getCurrentAccountInfo()
        val nowTimeStr = DateUtils.formatCompactDate(System.currentTimeMillis())
        if (accountEntity != null) {
            val key = String.format(ALERT_VIDEO_CLICK_KEY, accountEntity.uid, deviceId)
            // Overwrites any earlier date, so isAlertClick for the same uid and device returns
            // true from now until the compact date string changes.
            spUtil?.putString(key, nowTimeStr)
        }
    }


    fun isAlertShare(): Boolean {
        val accountEntity = AccountManager.getCurrentAccountInfo() ?: return false
        val nowTimeStr = DateUtils.formatCompactDate(System.currentTimeMillis())
        // Keyed by uid only, so one share mark covers all of the account's devices.
        val key = String.format(ALERT_SHARE_KEY, accountEntity.uid)
        val saveTimeStr = spUtil?.get(key, "")
        if (nowTimeStr == saveTimeStr) {
            return true
        }
        return false
    }

    fun saveAlertShare() {
        val accountEntity = AccountManager.getCurrentAccountInfo()
        val nowTimeStr = DateUtils.formatCompactDate(System.currentTimeMillis())
        if (accountEntity != null) {
            val key = String.format(ALERT_SHARE_KEY, accountEntity.uid)
            // Later calls on the same day rewrite the same value and change nothing observable.
            spUtil?.putString(key, nowTimeStr)
        }
    }


    fun isAlertFromLiveView(deviceId: String): Boolean {
        val accountEntity = AccountManager.getCurrentAccountInfo() ?: return false
        val nowTimeStr = DateUtils.formatCompactDate(System.currentTimeMillis())
        // Same day check as isAlertClick but under its own template, so the two marks for one
        // device never collide.
        val key = String.format(ALERT_FROM_LIVE_VIEW_KEY, accountEntity.uid, deviceId)
        val saveTimeStr = spUtil?.get(key, "")
        if (nowTimeStr == saveTimeStr) {
            return true
        }
        return false
    }

    fun saveAlertFromLiveView(deviceId: String) {
        val accountEntity = AccountManager.getCurrentAccountInfo()
        val nowTimeStr = DateUtils.formatCompactDate(System.currentTimeMillis())
        if (accountEntity != null) {
            val key = String.format(ALERT_FROM_LIVE_VIEW_KEY, accountEntity.uid, deviceId)
            // Marks only this uid and device pair; other devices of the same account stay
            // unmarked.
            spUtil?.putString(key, nowTimeStr)
        }
    }


    fun isAlertSeeLongClick(deviceId: String): Boolean {
        val accountEntity = AccountManager.getCurrentAccountInfo() ?: return false
        val nowTimeStr = DateUtils.formatCompactDate(System.currentTimeMillis())
        // Long-click marks are per uid and device, independent of the alert click and live-view
        // marks.
        val key = String.format(ALERT_CLOUD_SEE_LONG_KEY, accountEntity.uid, deviceId)
        val saveTimeStr = spUtil?.get(key, "")
        if (nowTimeStr == saveTimeStr) {
            return true
        }
        return false
    }

    fun saveAlertSeeLongClick(deviceId: String) {
        val accountEntity = AccountManager.getCurrentAccountInfo()
        val nowTimeStr = DateUtils.formatCompactDate(System.currentTimeMillis())
        if (accountEntity != null) {
            val key = String.format(ALERT_CLOUD_SEE_LONG_KEY, accountEntity.uid, deviceId)
            // Rewrites the date for the same key that isAlertSeeLongClick reads.
            spUtil?.putString(key, nowTimeStr)
        }
    }

    fun isAlertPageView(): Boolean {
        val accountEntity = AccountManager.getCurrentAccountInfo() ?: return false
        val nowTimeStr = DateUtils.formatCompactDate(System.currentTimeMillis())
        // Page-view mark is per uid, with no device part in the key.
        val key = String.format(ALERT_PAGE_VIEW_KEY, accountEntity.uid)
        val saveTimeStr = spUtil?.get(key, "")
        if (nowTimeStr == saveTimeStr) {
            return true
        }
        return false
    }

    fun saveAlertPageView() {
        val accountEntity = AccountManager.getCurrentAccountInfo()
        val nowTimeStr = DateUtils.formatCompactDate(System.currentTimeMillis())
        if (accountEntity != null) {
            // Writes today's string so isAlertPageView returns true for the rest of the date.
            val key = String.format(ALERT_PAGE_VIEW_KEY, accountEntity.uid)
            spUtil?.putString(key, nowTimeStr)
        }
    }

    /**
     * Replay相关信息(使用replay_cloud_%1$s_%2$s记录用户今天是否是由Cloud服务的replay进入，nowTimeStr形式)
     */
    fun isReplayCloud(deviceId: String): Boolean {
        val accountEntity = AccountManager.getCurrentAccountInfo() ?: return false
        val nowTimeStr = DateUtils.formatCompactDate(System.currentTimeMillis())
        // Cloud and TF card replay use separate keys, so marking one leaves the other's check
        // false on the same day.
        val key = String.format(REPLAY_CLOUD_KEY, accountEntity.uid, deviceId)
        val saveTimeStr = spUtil?.get(key, "")
        if (nowTimeStr == saveTimeStr) {
            return true
        }
        return false
    }

    fun saveReplayCloud(deviceId: String) {
        val accountEntity = AccountManager.getCurrentAccountInfo()
        val nowTimeStr = DateUtils.formatCompactDate(System.currentTimeMillis())
        if (accountEntity != null) {
            val key = String.format(REPLAY_CLOUD_KEY, accountEntity.uid, deviceId)
            // Stored under the same uid and device key that isReplayCloud compares against.
            spUtil?.putString(key, nowTimeStr)
        }
    }


    fun isReplayTFCard(deviceId: String): Boolean {
        val accountEntity = AccountManager.getCurrentAccountInfo() ?: return false
        val nowTimeStr = DateUtils.formatCompactDate(System.currentTimeMillis())
        // Reads the TF card replay mark for this uid and device only.
        val key = String.format(REPLAY_TF_CARD_KEY, accountEntity.uid, deviceId)
        val saveTimeStr = spUtil?.get(key, "")
        if (nowTimeStr == saveTimeStr) {
            return true
        }
        return false
    }

    fun saveReplayTFCard(deviceId: String) {
        val accountEntity = AccountManager.getCurrentAccountInfo()
        val nowTimeStr = DateUtils.formatCompactDate(System.currentTimeMillis())
        if (accountEntity != null) {
            val key = String.format(REPLAY_TF_CARD_KEY, accountEntity.uid, deviceId)
            spUtil?.putString(key, nowTimeStr)
        }
    }


    /**
     * Support相关的
     */
    //Assistant
    fun isSupportAssistantClick(): Boolean {
        val accountEntity = AccountManager.getCurrentAccountInfo() ?: return false
        val nowTimeStr = DateUtils.formatCompactDate(System.currentTimeMillis())
        // The support assistant, contact and FAQ marks are each keyed by uid only and are
        // independent of one another.
        val key = String.format(SUPPORT_ASSISTANT_CLICK_KEY, accountEntity.uid)
        val saveTimeStr = spUtil?.get(key, "")
        if (nowTimeStr == saveTimeStr) {
            return true
        }
        return false
    }

    fun saveSupportAssistantClick() {
        val accountEntity = AccountManager.getCurrentAccountInfo()
        val nowTimeStr = DateUtils.formatCompactDate(System.currentTimeMillis())
        if (accountEntity != null) {
            val key = String.format(SUPPORT_ASSISTANT_CLICK_KEY, accountEntity.uid)
            // Marks the assistant click for today; the contact and FAQ checks are unaffected.
            spUtil?.putString(key, nowTimeStr)
        }
    }

    //Contact
    fun isSupportContactClick(): Boolean {
        val accountEntity = AccountManager.getCurrentAccountInfo() ?: return false
        val nowTimeStr = DateUtils.formatCompactDate(System.currentTimeMillis())
        // Same day comparison, under the contact template.
        val key = String.format(SUPPORT_CONTACT_CLICK_KEY, accountEntity.uid)
        val saveTimeStr = spUtil?.get(key, "")
        if (nowTimeStr == saveTimeStr) {
            return true
        }
        return false
    }

    fun saveSupportContactClick() {
        val accountEntity = AccountManager.getCurrentAccountInfo()
        val nowTimeStr = DateUtils.formatCompactDate(System.currentTimeMillis())
        if (accountEntity != null) {
            val key = String.format(SUPPORT_CONTACT_CLICK_KEY, accountEntity.uid)
            spUtil?.putString(key, nowTimeStr)
        }
    }

    //Faq Item
    fun isSupportFaqClick(): Boolean {
        val accountEntity = AccountManager.getCurrentAccountInfo() ?: return false
        val nowTimeStr = DateUtils.formatCompactDate(System.currentTimeMillis())
        // One FAQ mark per uid per day, shared by every FAQ item.
        val key = String.format(SUPPORT_FAQ_CLICK_KEY, accountEntity.uid)
        val saveTimeStr = spUtil?.get(key, "")
        if (nowTimeStr == saveTimeStr) {
            return true
        }
        return false
    }

    fun saveSupportFaqClick() {
        val accountEntity = AccountManager.getCurrentAccountInfo()
        val nowTimeStr = DateUtils.formatCompactDate(System.currentTimeMillis())
        if (accountEntity != null) {
            val key = String.format(SUPPORT_FAQ_CLICK_KEY, accountEntity.uid)
            spUtil?.putString(key, nowTimeStr)
        }
    }


    /**
     * APP
     */
    fun isAppOpen(): Boolean {
        val accountEntity = AccountManager.getCurrentAccountInfo() ?: return false
        val nowTimeStr = DateUtils.formatCompactDate(System.currentTimeMillis())
        // App-open mark per uid; switching accounts reads a different key and so can give a
        // different answer.
        val key = String.format(APP_OPEN_KEY, accountEntity.uid)
        val saveTimeStr = spUtil?.get(key, "")
        if (nowTimeStr == saveTimeStr) {
            return true
        }
        return false
    }

    fun saveAppOpen() {
        val accountEntity = AccountManager.getCurrentAccountInfo()
        val nowTimeStr = DateUtils.formatCompactDate(System.currentTimeMillis())
        if (accountEntity != null) {
            val key = String.format(APP_OPEN_KEY, accountEntity.uid)
            // Stores today's string under the app-open key for the current uid.
            spUtil?.putString(key, nowTimeStr)
        }
    }

    /**
     * 设备信息
     */

    fun getDevicesInfoStr(): String? {
        // Without an account this returns "" rather than null; with an account it returns the
        // stored string, the "" default when the key is absent, or null if the store itself is
        // null.
        val accountEntity = AccountManager.getCurrentAccountInfo() ?: return ""
        val key = String.format(DEVICES_INFO_KEY, accountEntity.uid)
        return spUtil?.get(key, "")
    }

    fun saveDevicesInfoStr(jsonDevicesInfoStr: String) {
        val accountEntity = AccountManager.getCurrentAccountInfo()
        if (accountEntity != null) {
            val key = String.format(DEVICES_INFO_KEY, accountEntity.uid)
            // Replaces the whole stored string; nothing is merged with the previous value.
            spUtil?.putString(key, jsonDevicesInfoStr)
        }
    }

    /**
     * 用户信息
     */
    fun getUserInfoStr(): String? {
        val accountEntity = AccountManager.getCurrentAccountInfo() ?: return ""
        // Same lookup rules as getDevicesInfoStr, under the user-info template.
        val key = String.format(USER_INFO_KEY, accountEntity.uid)
        return spUtil?.get(key, "")
    }

    fun saveUserInfoStr(jsonUserInfoStr: String) {
        val accountEntity = AccountManager.getCurrentAccountInfo()
        if (accountEntity != null) {
            val key = String.format(USER_INFO_KEY, accountEntity.uid)
            // Replaces the stored user string for this uid in full.
            spUtil?.putString(key, jsonUserInfoStr)
        }
    }

    /**
     * WebRTC 断流上报频率限制
     * 格式: "日期:count"
     */
    fun getWebrtcReportCountToday(deviceId: String): Int {
        // No account means no key to read, so the count is zero.
        val accountEntity = AccountManager.getCurrentAccountInfo() ?: return 0
        val todayStr = DateUtils.formatCompactDate(System.currentTimeMillis())
        val key = String.format(WEBRTC_CONNECT_RATE_KEY, accountEntity.uid, deviceId)
        // The elvis return covers a null store, and the empty check that follows covers a key
        // never written.
        val saved = spUtil?.get(key, "") ?: return 0
        if (saved.isEmpty()) return 0
        val parts = saved.split(":")
        // Anything other than exactly one colon, or a date other than today's, reads as zero, so
        // the count starts over on a new date; with today as "T", a stored "T:3" gives 3 and "Y:5"
        // from another day gives 0.
        if (parts.size != 2 || parts[0] != todayStr) return 0
        // A non-numeric count such as "T:x" also reads as zero.
        return parts[1].toIntOrNull() ?: 0
    }

    fun isWebrtcReportLimitReached(deviceId: String): Boolean {
        // With >=, counts 0 through 4 allow another report and 5 or more report the limit as
        // reached.
        return getWebrtcReportCountToday(deviceId) >= WEBRTC_CONNECT_RATE_MAX_PER_DAY
    }

    fun saveWebrtcReport(deviceId: String) {
        // With no account nothing is written, so the count stays unchanged.
        val accountEntity = AccountManager.getCurrentAccountInfo() ?: return
        val todayStr = DateUtils.formatCompactDate(System.currentTimeMillis())
        val key = String.format(WEBRTC_CONNECT_RATE_KEY, accountEntity.uid, deviceId)
        // Re-reads through getWebrtcReportCountToday, so a stale or malformed value restarts at 1;
        // the limit is not checked here, so the stored count keeps rising past 5 if this is called
        // again.
        val newCount = getWebrtcReportCountToday(deviceId) + 1
        // After "T:3" this writes "T:4"; the prefix is always today's string, which later reads
        // compare against.
        spUtil?.putString(key, "$todayStr:$newCount")
    }
}
