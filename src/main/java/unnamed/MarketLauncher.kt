/*
 * Sends the user to a store page for this app and decides whether an update is due. The store is
 * chosen from the device brand (getMarketKey), from the store list the server sent in the
 * application's appVersion, and from the store packages installed on the device. When no store can
 * be started, openFallbackUrl tries any installed store the server lists, then the browser.
 * Version checks compare dotted version names part by part and map the server's priority string to
 * an update type: 0 for none, 9 or 4.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import net.jalvinex.network2.model.bean.start.AppVersionBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication

object MarketLauncher {

    /**
     * Maps a market key to the store packages for it, in the order they are tried. The keys are
     * matched against the server's urlType values and the lowercased device brand or manufacturer,
     * and the "google" entry's first package is the default store.
     */
    @JvmField
    val marketPackages = mapOf(
        "google" to listOf("com.android.vending"),
        "huawei" to listOf("com.huawei.appmarket"),
        "xiaomi" to listOf("com.xiaomi.market"),
        "tencent" to listOf("com.tencent.android.qqdownloader"),
        "oppo" to listOf("com.oppo.market", "com.heytap.market"),
        "vivo" to listOf("com.bbk.appstore"),
        "honor" to listOf(
            "com.hihonor.appmarket",
            "com.huawei.appmarket"
        )
    )

    /**
     * Opens a store for the android entry in the application's cached appVersion. It returns
     * quietly after the first installed package of the matching site has been passed to
     * launchMarket.
     */
    fun openAppStore(context: Context) {
        if (AppEnvironment.isChinaRegion()
            && (AppEnvironment.isMainBrand() ||
                    AppEnvironment.isPartnerBrand() ||
                    AppEnvironment.isOemBrand()||
                    AppEnvironment.isMainChinaBrand()||
                    AppEnvironment.isResellerBrand()
                    )
        ) {
            // Browser target for the region branch whenever no store package gets launched.
            val uriList = "https://a.app.qq.com/o/simple.jsp?pkgname=com.example.viewer"
            val marketKey = getMarketKey()
            // Null when there is no cached appVersion, no android entry, or no site whose urlType
            // equals the device's market key. Each of these cases ends in the fallback below.
            val webUrl = MainApplication.getApplication().appVersion?.apps?.find {
                TextUtils.equals("android", it.os)
            }?.appWebSites?.find {
                TextUtils.equals(marketKey, it.urlType)
            }

            webUrl?.let {
                website->
                marketPackages[website.urlType]?.forEach { pkg ->
                    if (isPackageInstalled(context, pkg)) {
                        try {
                            launchMarket(context, pkg)
                            // This return leaves openAppStore itself, because forEach and let are
                            // inline. launchMarket catches its own start failures and opens a
                            // fallback, so the return is reached as soon as it is called.
                            return
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                openFallbackUrl(context, uriList)
            }?:let {
                openFallbackUrl(context, uriList)
            }
        } else {
            //默认打开Google Play
            val gmsPackage = marketPackages["google"]!!.first()
            if (isPackageInstalled(context, gmsPackage)) {
                launchMarket(context, gmsPackage)
            } else {
                openFallbackUrl(context,"https://play.google.com/store/apps/details?id=com.example.viewer")
            }
        }
    }

    /**
     * Works like openAppStore but reads the sites from the given version. When no site matches the
     * market key, it tries the first "tencent" package directly before falling back to the
     * browser.
     */
    fun openAppStoreForVersion(
        context: Context,
        appVersion: AppVersionBean.Version
    ) {
        if (AppEnvironment.isChinaRegion()
            && (AppEnvironment.isMainBrand() ||
                    AppEnvironment.isPartnerBrand() ||
                    AppEnvironment.isOemBrand()||
                    AppEnvironment.isMainChinaBrand()||
                    AppEnvironment.isResellerBrand()
                    )
        ) {
            val uriList = "https://a.app.qq.com/o/simple.jsp?pkgname=com.example.viewer"
            val marketKey = getMarketKey()
            val webUrl = appVersion.appWebSites.find {
                TextUtils.equals(marketKey, it.urlType)
            }

            webUrl?.let { site ->
                marketPackages[site.urlType]?.forEach { pkg ->
                    if (isPackageInstalled(context, pkg)) {
                        try {
                            launchMarket(context, pkg)
                            return
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                openFallbackUrl(context, uriList)
            }?:let{
                val tencentUrl = marketPackages["tencent"]!!.first()
                if (isPackageInstalled(context, tencentUrl)) {
                    launchMarket(context, tencentUrl)
                } else {
                    openFallbackUrl(context, uriList)
                }
            }
        }else{
            val gmsPackage = marketPackages["google"]!!.first()
            if (isPackageInstalled(context, gmsPackage)) {
                launchMarket(context, gmsPackage)
            } else {
                openFallbackUrl(context,"https://play.google.com/store/apps/details?id=com.example.viewer")
            }
        }
    }

    /**
     * On API 28+ the low 32 bits of longVersionCode are kept, which drops any major part. Any
     * failure returns Int.MAX_VALUE.
     */
    fun getVersionCode(context: Context): Int {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                (packageInfo.longVersionCode and 0xffffffffL).toInt()
            } else {
                packageInfo.versionCode
            }
        } catch (e: Exception) {
            return Int.MAX_VALUE
        }
    }

    /**
     * Returns an empty string when the package lookup fails or versionName is null, so callers
     * always get a String.
     */
    fun getVersionName(context: Context): String {
        try {
            val versionName =  context.packageManager.getPackageInfo(context.packageName, 0).versionName
            versionName?.let {
                return versionName
            }?:let{
                return ""
            }
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Lists the packages whose activities resolve a market details URI, in the package manager's
     * order. A package with several matching activities appears more than once.
     */
    fun queryMarketPackages(context: Context): List<String> {
        val packageManager: PackageManager = context.packageManager
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("market://details?id=")
        val resolveInfoList = packageManager.queryIntentActivities(intent, 0);
        val packageNames: List<String> = resolveInfoList.map { it.activityInfo.packageName }
        return packageNames
    }

    fun getMarketKey(): String {
        // A HarmonyOS device always maps to "huawei", whatever its brand.
        if(isHarmonyOs()){
            return "huawei"
        }

        // The brand wins when it is a key. Otherwise the manufacturer is tried. If the brand is
        // not a key and the lowercased manufacturer is "vivo", the result is "vivo"; if neither is
        // a key, the result is "".
        val rawBrand = if (Build.BRAND.lowercase() in marketPackages.keys) {
            Build.BRAND.lowercase()
        } else {
            Build.MANUFACTURER.lowercase()
        }
        return if (rawBrand in marketPackages.keys) rawBrand else ""
    }

    /**
     * Compares dot-separated parts left to right, treating a missing part as "0", so "1.2" equals
     * "1.2.0". Parts that both parse as Long compare numerically. Otherwise they compare as
     * strings, so "2a" vs "10" compares '2' with '1' and is positive.
     */
    private fun compareVersionNames(a: String, b: String): Int {
        val pa = a.split(".")
        val pb = b.split(".")
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val x = pa.getOrElse(i) { "0" }
            val y = pb.getOrElse(i) { "0" }
            val nx = x.toLongOrNull()
            val ny = y.toLongOrNull()
            val c = if (nx != null && ny != null) nx.compareTo(ny) else x.compareTo(y)
            if (c != 0) return c
        }
        return 0
    }

    /**
     * True only when the cached android entry's versionName is greater than the installed one. It
     * is false when there is no cached appVersion or no android entry.
     */
    fun hasNewVersion(context: Context): Boolean {
        val appVersion = MainApplication.getApplication().appVersion
        appVersion?.apps?.find {
            TextUtils.equals("android", it.os)
        }?.let { version ->

            val currentVersion = getVersionName(context)
            // Components are compared numerically: "1.10.0" compares higher than "1.9.0".
            if (compareVersionNames(version.versionName, currentVersion) > 0 ) return true
        }
        return false
    }

    /**
     * Scans the installed-package list, which the platform may filter by package visibility. Any
     * exception reads as not installed.
     */
    fun isPackageInstalled(context: Context,packageName: String): Boolean {
        return try {
            val packageInfos = context.packageManager.getInstalledPackages(0)
            packageInfos.any { TextUtils.equals(it.packageName, packageName) }
        } catch (e: Exception) {
            false
        }
    }

    fun isHarmonyOs(): Boolean {
        // A non-empty property value is taken as HarmonyOS without any reflection.
        val ohosTag = System.getProperties().get("ro.build.version.harmonyos_version")
        if (!TextUtils.isEmpty(ohosTag?.toString())) {
            return true
        }

        // The Class object is passed as the receiver of a static method. Any failure, including a
        // missing class, yields false.
        return try {
            val buildExObj = Class.forName("com.huawei.system.BuildEx")
            "harmony" == buildExObj.getMethod("getOsBrand").invoke(buildExObj)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Follows getMarketKey, so HarmonyOS devices of any brand also count.
     */
    fun isHuawei(): Boolean {
        return getMarketKey() == "huawei"
    }

    /**
     * In the China region it first tries installed stores that the server lists. Only then does it
     * open url in a browser, and a toast is shown when that fails too.
     */
    fun openFallbackUrl(context: Context, url: String) {
        if(AppEnvironment.isChinaRegion()) {
            //获取来自服务器提供的支持发布的市场
            val availableList = MainApplication.getApplication().appVersion?.apps?.find {
                TextUtils.equals(
                    "android",
                    it.os
                )
            }?.appWebSites?.run {
                // Null when there is no cached android entry, and then the loop below adds
                // nothing.
                map { it.urlType }
            }
            //获取当前已安装的商店
            val storeList = queryMarketPackages(context)
            val inServerList = mutableListOf<String>()
            // Collects the packages of every server-listed key except "google". If the server
            // lists "huawei" and "honor", the shared package is added twice, which does not affect
            // contains.
            for (store in MarketLauncher.marketPackages) {
                if (availableList == null || !availableList.contains(store.key) || store.key == "google") {
                    continue
                }
                inServerList.addAll(store.value)
            }
            // Goes in queryMarketPackages order, so device order, not map order, picks the store.
            // A store that fails to start is skipped and the next one is tried.
            for (store in storeList) {
                if (inServerList.contains(store)) {
                    //打开商店
                    try {
                        context.startActivity(marketIntent(store))
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        //打开浏览器
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show(R.string.common_error)
        }
    }

    /**
     * Always points at the same fixed app id. setPackage limits resolution to the given store, and
     * starting the activity throws when that store cannot handle it.
     */
    private fun marketIntent(packageName: String) = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse("market://details?id=com.example.viewer")
        setPackage(packageName)
    }

    /**
     * Starts the given store. A failure is logged and one of two fallback URLs is passed to
     * openFallbackUrl, chosen by the region and brand checks.
     */
    fun launchMarket(context: Context, packageName: String) {
        val intent = marketIntent(packageName)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            when {
                AppEnvironment.isChinaRegion()&&
                (AppEnvironment.isMainBrand() ||
                AppEnvironment.isPartnerBrand()||
                AppEnvironment.isOemBrand())||
                        AppEnvironment.isMainChinaBrand()||
                        AppEnvironment.isResellerBrand()
                -> {
                    openFallbackUrl(context,"https://a.app.qq.com/o/simple.jsp?pkgname=com.example.viewer")
                }

                else -> openFallbackUrl(context,"https://play.google.com/store/apps/details?id=com.example.viewer")
            }
        }
    }

    /**
     * 检测版本更新
     * @param appVersion 来自接口 start 返回的 appVersion 新版本检查
     */
    fun checkUpdateType(context: Context, appVersion: AppVersionBean?): Pair<Int, AppVersionBean.Version?> {
        // Starts at 0 and stays 0 unless a newer version with priority "9" or "4" is found. An
        // exception part way through keeps whatever value was already set.
        var updateType = 0
        var minBean: AppVersionBean.Version? = null
        try {
            minBean = appVersion?.apps?.find {
                TextUtils.equals("android",it.os)
            }
            if (minBean != null) {
                val curVersion = getVersionName(context)
                DebugLog.debug(
                    "VersionLog",
                    """
                     cur:$curVersion
                     new:${minBean.versionName}
                     must:${minBean.priority}
                     """.trimIndent()

                )
                //判断可更新时版本号
                val curCode = getVersionCode(context)
                // When the current version code is outside osVers, the version is returned with
                // type 0 before any name comparison.
                if (!minBean.osVers.contains(curCode)) {//判断所属区间
                    return Pair(updateType, minBean)
                }

                // A positive result means the server version is newer. Equal or older versions
                // leave updateType at 0.
                val count2 = compareVersionNames(minBean.versionName, curVersion)
                if (count2 > 0) {
                    when (minBean.priority) {
                        "9" -> {
                            updateType = 9
                        }
                        "4" -> {
                            //是否必更新
                            updateType = if (DateUtils.daysBetween(
                                    "20${curVersion.substringAfterLast(".").take(6)}",
                                    minBean.releaseDate
                                ) < minBean.mustUpgradeBeforeDays
                                && !minBean.mustUpgradeVersions.contains(curVersion)) {
                                // For priority "4", the current version name's last part is cut to
                                // six characters and prefixed with "20" to form a date, and the
                                // result is compared with releaseDate. Type 4 is chosen only when
                                // that gap is under mustUpgradeBeforeDays and the current name is
                                // not in mustUpgradeVersions; otherwise 9. Any other priority
                                // leaves 0.
                                4
                            } else {
                                9
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        DebugLog.debug("VersionLog", "isNeedUpdate:$updateType")
        // The found version is returned even with type 0, so callers can still show it.
        return Pair(updateType, minBean)
    }
}
