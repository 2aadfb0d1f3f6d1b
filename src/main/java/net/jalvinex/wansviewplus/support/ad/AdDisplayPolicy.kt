/*
 * Decides for each ad type (banner, interstitial, native feed and splash) whether an ad may be
 * shown. Every input is read again on each call from shared preferences, the stored startup config
 * and the application's device cache. Each can-show method runs an ordered chain of checks,
 * returns false at the first one that blocks and logs the reason. The shared building blocks are
 * getDeviceVendorList, which parses the current account's stored device list, and getBlacklist
 * with parseBlacklist, which turn the per-type ban string into codes. Those codes are matched
 * against both the vendor codes and the upper-cased system country. Only canShowInterstitial
 * writes state: it saves today's date when it allows an ad.
 */
package net.jalvinex.wansviewplus.support.ad

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.Locale
import net.jalvinex.network2.model.bean.AdsShowBans
import net.jalvinex.network2.model.bean.start.AppStartUpBean
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.bean.device.DeviceListBean
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import unnamed.AppEnvironment
import unnamed.DateUtils
import unnamed.DebugLog
import unnamed.SharedPrefs

/**
 * 广告展示策略类，负责管理各广告类型的展示条件判断。
 *
 * 配置来自启动接口下发的 adsShowBans 配置（包含 vendor 黑名单和国家黑名单），
 * 结合相关开关和付费状态进行决策。
 */
class AdDisplayPolicy(private val context: Context) {

    companion object

    /**
     * 判断 Banner 广告是否允许展示。
     *
     * 展示前置条件（按优先级依次拦截）：
     * 1. 强制展示开关
     * 2. 当前账号云存储已订阅（付费用户不展示）
     * 3. 服务端开关 adsShowBanner 关闭
     * 4. Regional 分支下当前账号无设备
     * 5. 设备 vendorCode 命中黑名单
     * 6. 国家代码命中黑名单
     * 7. 账号被后台屏蔽
     */
    fun canShowBanner(): Boolean {
        // isForceEnabled returns a constant false, so this early return is not taken and the chain
        // below decides.
        if (isForceEnabled()) {
            DebugLog.error("ads", "[Banner] FORCE_ENABLE，强制展示")
            return true
        }

        // 1. 检查云存储是否已订阅，已订阅则不显示广告
        if (SharedPrefs.isCloudStorageSubscribed(context)) {
            DebugLog.error("ads", "[Banner] 云存储已订阅，不展示")
            return false
        }

        // 2. 检查服务端配置 adsShowBanner
        val appStartUpJson = SharedPrefs.getAppStartUpJson(context)
        // An empty stored config leaves the bean null, and a null bean skips the server switch, so
        // a missing config does not block the banner by itself.
        val appStartUpBean = if (!TextUtils.isEmpty(appStartUpJson)) {
            Gson().fromJson(appStartUpJson, AppStartUpBean::class.java)
        } else null
        // The switch must equal the exact string "1". Any other value, including null, blocks the
        // banner.
        if (appStartUpBean != null && !TextUtils.equals(appStartUpBean.appConfig.adsShowBanner, "1")) {
            DebugLog.error("ads", "[Banner] 服务端配置关闭(adsShowBanner!=1)，不展示")
            return false
        }
        // 3. 检查 Regional 分支下是否有设备，若无设备则不显示
        if (AppEnvironment.isRegionalBrand()) {
            val cache = MainApplication.getApplication().deviceCache
            // Only regional brand builds require devices here. The count comes from the in-memory
            // device cache, not from the stored JSON that the vendor check parses.
            if (cache.devices.size == 0) {
                DebugLog.error("ads", "[Banner] 设备云下无设备，不展示")
                return false
            }
        }

        // 4. 检查所有设备 vendorCode 是否命中 Banner 黑名单
        val vendorCodes = getDeviceVendorList()
        // One list serves both checks. Each entry is tested against every vendor code, then the
        // same list is tested against the country. With a list of ["CN"], a user whose system
        // country is CN is blocked, and so is an account holding a device whose vendor code is
        // "CN".
        val blacklist = getBlacklist("banner")
        for (v in blacklist) {
            if (vendorCodes.contains(v)) {
                DebugLog.error("ads", "[Banner] vendor黑名单命中($v)，不展示")
                return false
            }
        }

        // 5. 检查当前国家是否命中 Banner 黑名单
        val currentCountry = MainApplication.getApplication().systemCountry.uppercase(Locale.getDefault())

        if (blacklist.contains(currentCountry)) {
                DebugLog.error("ads", "[Banner] 国家黑名单命中($currentCountry)，不展示")
                return false
        }
        // 6. 检查当前账号是否被标记屏蔽广告
        val adsBlocking = SharedPrefs.getAdsBlocking(context, AccountManager.getCurrentAccountUid())
        // A missing blocking record for the current account uid means there is no account-level
        // block.
        if (adsBlocking != null && adsBlocking.banner) {
            DebugLog.error("ads", "[Banner] 账号屏蔽，不展示")
            return false
        }

        DebugLog.error("ads", "[Banner] 允许展示")
        return true
    }

    /**
     * 判断 Interstitial 插屏广告是否允许展示。
     *
     * 展示前置条件（按优先级依次拦截）：
     * 1. 强制展示开关
     * 2. vendor/国家黑名单拦截（命中则不显示）
     * 3. 当前账号设备列表为空（无设备不展示）
     * 4. 当前账号云存储已订阅（付费用户不展示）
     * 5. 当天是否已展示过
     * 6. 账号被后台屏蔽
     * 7. 服务端开关 adsShowInterstitial 关闭
     */
    fun canShowInterstitial(): Boolean {
        if (isForceEnabled()) {
            DebugLog.error("ads", "[Interstitial] FORCE_ENABLE，强制展示")
            return true
        }

        // 2. 检查 vendor/国家黑名单
        if (!isInterstitialUnblacklisted()) {
            DebugLog.error("ads", "[Interstitial] vendor/国家黑名单命中，不展示")
            return false
        }

        // 3. 检查当前账号下有无设备
        val cache = MainApplication.getApplication().deviceCache
        // Unlike the banner check, this device check applies to every build and reads the device
        // cache.
        if (cache.devices.isEmpty()) {
            DebugLog.error("ads", "[Interstitial] 账号下无设备，不展示")
            return false
        }

        // 4. 检查云存储是否已订阅
        if (SharedPrefs.isCloudStorageSubscribed(context)) {
            DebugLog.error("ads", "[Interstitial] 云存储已订阅，不展示")
            return false
        }

        // 5. 检查当天是否已展示过
        val lastDate = SharedPrefs.getInterstitialShownDate(context)
        // The stored value is compared by string equality, so the once-a-day limit resets whenever
        // the formatted date string changes.
        val currentDate = DateUtils.formatCompactDate(System.currentTimeMillis())
        // The date is saved only after every remaining check passes, so a refusal by a later
        // check does not use up the day.
        if (TextUtils.equals(lastDate, currentDate)) {
            DebugLog.error("ads", "[Interstitial] 今日已展示过，不展示")
            return false
        }
        // 6. 检查当前账号是否被标记屏蔽广告
        val adsBlocking = SharedPrefs.getAdsBlocking(context, AccountManager.getCurrentAccountUid())
        if (adsBlocking != null && adsBlocking.interstitial) {
            DebugLog.error("ads", "[Interstitial] 账号屏蔽，不展示")
            return false
        }

        // 7. 检查服务端配置 adsShowInterstitial
        val appStartUpJson = SharedPrefs.getAppStartUpJson(context)
        // An empty stored config skips the switch and the ad is allowed. A present config whose
        // field is not "1" refuses it.
        if (!TextUtils.isEmpty(appStartUpJson)) {
            val bean = Gson().fromJson(appStartUpJson, AppStartUpBean::class.java)
            if (bean != null && !TextUtils.equals(bean.appConfig.adsShowInterstitial, "1")) {
                DebugLog.error("ads", "[Interstitial] 服务端配置关闭(adsShowInterstitial!=1)，不展示")
                return false
            }
        }

        // Saving here makes the query a side effect: a second call on the same day returns false.
        // Callers should ask only when they are about to show the interstitial.
        SharedPrefs.saveInterstitialShownDate(context, currentDate)
        DebugLog.error("ads", "[Interstitial] 允许展示")
        return true
    }

    /**
     * 仅判断 Interstitial 广告的 vendor/国家黑名单是否放行。
     */
    fun isInterstitialUnblacklisted(): Boolean {
        // 1. 检查所有设备 vendorCode 是否命中黑名单
        val vendorCodes = getDeviceVendorList()
        // This is the same matching as the banner check, using the interstitial ban string. A
        // missing or empty ban string yields an empty list, which blocks nothing.
        val adsBans = getBlacklist("interstitial")
        for (v in adsBans) {
            if (vendorCodes.contains(v)) {
                DebugLog.error("ads", "[Interstitial] vendor黑名单命中($v)")
                return false
            }
        }
        // 2. 检查当前国家是否命中黑名单
        val currentCountry = MainApplication.getApplication().systemCountry.uppercase(Locale.getDefault())
        // The country is upper-cased with the default locale while ban entries are used exactly as
        // configured, so an entry written in lower case does not match a country.
        if (adsBans.contains(currentCountry)) {
            DebugLog.error("ads", "[Interstitial] 国家黑名单命中($currentCountry)")
            return false
        }
        return true
    }

    /**
     * 判断信息流原生广告是否允许展示。
     *
     * 展示前置条件（按优先级依次拦截）：
     * 1. 强制展示开关
     * 2. vendor/国家黑名单拦截（命中则不显示）
     * 3. 当前账号云存储已订阅（付费用户不展示）
     * 4. 账号被后台屏蔽
     * 5. 服务端开关 adsShowNativeFeed 关闭
     */
    fun canShowNativeFeed(): Boolean {
        if (isForceEnabled()) {
            DebugLog.error("ads", "[NativeFeed] FORCE_ENABLE，强制展示")
            return true
        }

        // 2. 检查 vendor/国家黑名单
        if (!isNativeFeedUnblacklisted()) {
            DebugLog.error("ads", "[NativeFeed] vendor/国家黑名单命中，不展示")
            return false
        }

        // 3. 检查云存储是否已订阅
        if (SharedPrefs.isCloudStorageSubscribed(context)) {
            DebugLog.error("ads", "[NativeFeed] 云存储已订阅，不展示")
            return false
        }

        // 4. 检查当前账号是否被标记屏蔽广告
        val adsBlocking = SharedPrefs.getAdsBlocking(context, AccountManager.getCurrentAccountUid())
        if (adsBlocking != null && adsBlocking.nativeFeed) {
            DebugLog.error("ads", "[NativeFeed] 账号屏蔽，不展示")
            return false
        }

        // 5. 检查服务端配置 adsShowNativeFeed
        val appStartUpJson = SharedPrefs.getAppStartUpJson(context)
        if (!TextUtils.isEmpty(appStartUpJson)) {
            val bean = Gson().fromJson(appStartUpJson, AppStartUpBean::class.java)
            if (bean != null && !TextUtils.equals(bean.appConfig.adsShowNativeFeed, "1")) {
                DebugLog.error("ads", "[NativeFeed] 服务端配置关闭(adsShowNativeFeed!=1)，不展示")
                return false
            }
        }

        DebugLog.error("ads", "[NativeFeed] 允许展示")
        return true
    }

    /**
     * 仅判断 NativeFeed 广告的 vendor/国家黑名单是否放行。
     */
    fun isNativeFeedUnblacklisted(): Boolean {
        // 1. 检查所有设备 vendorCode 是否命中黑名单
        val vendorCodes = getDeviceVendorList()
        // The adType text must match the exact spelling that getBlacklist tests, including its
        // case, or the list comes back empty.
        val adsBans = getBlacklist("nativeFeed")
        for (v in adsBans) {
            if (vendorCodes.contains(v)) {
                DebugLog.error("ads", "[NativeFeed] vendor黑名单命中($v)")
                return false
            }
        }
        // 2. 检查当前国家是否命中黑名单
        val currentCountry = MainApplication.getApplication().systemCountry.uppercase(Locale.getDefault())
        if (adsBans.contains(currentCountry)) {
            DebugLog.error("ads", "[NativeFeed] 国家黑名单命中($currentCountry)")
            return false
        }
        return true
    }

    /**
     * 判断开屏广告是否允许展示。
     *
     * 展示前置条件（按优先级依次拦截）：
     * 1. 强制展示开关
     * 2. 当前所在渠道不支持广告
     * 3. 当前账号无设备（isChinaRegion 时跳过）
     * 4. vendor/国家黑名单拦截
     * 5. 当前账号云存储已订阅（付费用户不展示）
     * 6. 账号被后台屏蔽
     * 7. 服务端开关 adsShowStartup 关闭
     */
    fun canShowSplash(): Boolean {
        if (isForceEnabled()) {
            DebugLog.error("ads", "[Splash] FORCE_ENABLE，强制展示")
            return true
        }

        // 2. 检查当前渠道是否支持云服务功能
        if (!AppEnvironment.isCloudFeatureEnabled()) {
            DebugLog.error("ads", "[Splash] 当前渠道不支持广告，不展示")
            return false
        }
        // 3. 检查当前账号下有无设备（国内环境跳过）
        if (!AppEnvironment.isChinaRegion()) {
            // Unlike the other types, the splash device check parses the stored device-list JSON
            // of the current account instead of the device cache. An empty string, a parse failure
            // or an empty or null devGenerals list all block the splash. The whole check is
            // skipped in the China region.
            val devicesJson = SharedPrefs.getDeviceListJson(context, AccountManager.getCurrentAccount())
            if (TextUtils.isEmpty(devicesJson)) {
                DebugLog.error("ads", "[Splash] 账号下无设备，不展示")
                return false
            }
            try {
                // TypeToken gives Gson the DeviceListBean type. The catch below turns malformed
                // JSON into a refusal instead of an exception reaching the caller.
                val type = object : TypeToken<DeviceListBean>() {}.type
                val dlb = Gson().fromJson<DeviceListBean>(devicesJson, type)
                val devGenerals = dlb.devGenerals
                if (devGenerals == null || devGenerals.isEmpty()) {
                    DebugLog.error("ads", "[Splash] 账号下无设备，不展示")
                    return false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                DebugLog.error("ads", "[Splash] 设备列表解析异常，不展示")
                return false
            }
        }

        // 4. 检查所有设备 vendorCode 和国家是否命中黑名单
        if (!isStartupUnblacklisted()) {
            DebugLog.error("ads", "[Splash] vendor/国家黑名单命中，不展示")
            return false
        }

        // 5. 检查云存储是否已订阅
        if (SharedPrefs.isCloudStorageSubscribed(context)) {
            DebugLog.error("ads", "[Splash] 云存储已订阅，不展示")
            return false
        }

        // 6. 检查当前账号是否被标记屏蔽广告
        val adsBlocking = SharedPrefs.getAdsBlocking(context, AccountManager.getCurrentAccountUid())
        if (adsBlocking != null && adsBlocking.splash) {
            DebugLog.error("ads", "[Splash] 账号屏蔽，不展示")
            return false
        }

        // 7. 检查服务端配置 adsShowStartup
        val appStartUpJson = SharedPrefs.getAppStartUpJson(context)
        if (!TextUtils.isEmpty(appStartUpJson)) {
            val appStartUpBean = Gson().fromJson(appStartUpJson, AppStartUpBean::class.java)
            if (appStartUpBean != null) {
                if (!TextUtils.equals(appStartUpBean.appConfig.adsShowStartup, "1")) {
                    DebugLog.error("ads", "[Splash] 服务端配置关闭(adsShowStartup!=1)，不展示")
                    return false
                }
            }
        }

        DebugLog.error("ads", "[Splash] 允许展示")
        return true
    }

    /**
     * 仅判断 Startup 广告的 vendor/国家黑名单是否放行。
     */
    fun isStartupUnblacklisted(): Boolean {
        // 1. 检查所有设备 vendorCode 是否命中黑名单
        val list = getDeviceVendorList()
        // Splash bans are read from the "startup" key, not a key named after the splash.
        val adsBans = getBlacklist("startup")
        for (v in adsBans) {
            if (list.contains(v)) {
                DebugLog.error("ads", "[Splash] vendor黑名单命中($v)")
                return false
            }
        }
        // 2. 检查当前国家是否命中黑名单
        val currentCountry = MainApplication.getApplication().systemCountry.uppercase(Locale.getDefault())
        if (adsBans.contains(currentCountry)) {
            DebugLog.error("ads", "[Splash] 国家黑名单命中($currentCountry)")
            return false
        }
        return true
    }

    /**
     * 获取当前账号下所有设备的厂商代码列表
     */
    fun getDeviceVendorList(): MutableList<String> {
        // Codes are added in device order and duplicates are kept. Callers only test membership,
        // so duplicates do not change any result.
        val vendors = ArrayList<String>()
        val devicesJson = SharedPrefs.getDeviceListJson(context, AccountManager.getCurrentAccount())
        if (!TextUtils.isEmpty(devicesJson)) {
            try {
                val dlb = Gson().fromJson<DeviceListBean>(
                    devicesJson,
                    object : TypeToken<DeviceListBean>() {}.type
                )
                // A null devGenerals or malformed JSON raises an exception. It is printed, and the
                // codes gathered so far are returned, so an unreadable list counts as having no
                // vendors.
                for (dg in dlb.devGenerals) {
                    vendors.add(dg.vendorCode)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return vendors
    }

    /**
     * 从启动接口配置中读取指定广告类型的黑名单。
     *
     * 黑名单为逗号分隔的字符串，解析规则见 [parseBlacklist]。
     *
     * @param adType 广告类型（"banner"/"interstitial"/"startup"/"nativeFeed"）
     * @return 黑名单列表
     */
    fun getBlacklist(adType: String): List<String> {
        // The config is parsed again on every call. Gson yields null for a null or empty string,
        // and that falls through to the empty list at the end.
        val appStartUpJson = SharedPrefs.getAppStartUpJson(context)
        val appStartUpBean = Gson().fromJson(appStartUpJson, AppStartUpBean::class.java)
        if (appStartUpBean != null) {
            val adsShowBans: AdsShowBans? = appStartUpBean.appConfig.adsShowBans
            // The country is passed down so that parseBlacklist can keep only the entries meant
            // for it when the string uses the per-country format.
            val currentCountry = MainApplication.getApplication().systemCountry.uppercase(Locale.getDefault())
            if (adsShowBans != null) {
                // Each adType value selects one field of adsShowBans. An unknown adType, or a null
                // or empty field, falls through to the empty list.
                if (TextUtils.equals("banner", adType)) {
                    if (!adsShowBans.banner.isNullOrEmpty()) {
                        return parseBlacklist(adsShowBans.banner!!, currentCountry)
                    }
                }
                if (TextUtils.equals("startup", adType)) {
                    if (!adsShowBans.startup.isNullOrEmpty()) {
                        return parseBlacklist(adsShowBans.startup!!, currentCountry)
                    }
                }
                if (TextUtils.equals("interstitial", adType)) {
                    if (!adsShowBans.interstitial.isNullOrEmpty()) {
                        return parseBlacklist(adsShowBans.interstitial!!, currentCountry)
                    }
                }
                if (TextUtils.equals("nativeFeed", adType)) {
                    if (!adsShowBans.nativeFeed.isNullOrEmpty()) {
                        return parseBlacklist(adsShowBans.nativeFeed!!, currentCountry)
                    }
                }
            }
        }
        return ArrayList<String>()
    }

    /**
     * 解析黑名单字符串，支持两种格式：
     * - 新格式（含 ":"）：仅保留包含当前国家的项，取 ":" 后的部分
     * - 旧格式（不含 ":"）：直接分割返回
     */
    fun parseBlacklist(adsBans: String, currentCountry: String): List<String> {
        DebugLog.error("ads", "黑名单配置: $adsBans, 当前国家: $currentCountry")
        // Example in the plain format: "1001,CN" contains no ":", so the result is ["1001", "CN"].
        // Each code is later compared with the vendor codes and with the country.
        val result = ArrayList<String>()
        val split = adsBans.split(",")
        // 判断是新格式还是旧格式（是否存在含 ":" 的项）
        val firstEntry = split.filter { it.contains(":") }
        // As soon as any entry contains ":", the whole string is read in the per-country format
        // and entries without ":" are dropped. For "US:1001,2002" with country "US", the result is
        // ["1001"].
        if (firstEntry.isNotEmpty()) {
            // 新格式：逐项解析，仅保留命中当前国家的条目
            for (entry in firstEntry) {
                // The country match compares the text before the first ":". The kept value is the
                // text between the first and second ":". For example, "US:1001,DE:1002" with
                // country "US" gives ["1001"].
                if(entry.split(":")[0].trim() == currentCountry) {
                    val countryPart = entry.split(":")[1]
                    result.add(countryPart)
                }
            }
        } else {
            // 旧格式：直接使用分割结果
            for (code in split) {
                // Plain-format codes are added untrimmed, so a space next to a comma stays part of
                // the code and must match exactly.
                result.add(code)
            }
        }
        return result
    }

    // 强制展示开关
    fun isForceEnabled(): Boolean = false
}
