package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.firebase.messaging.FirebaseMessaging;

import net.jalvinex.network2.api.web.WebUrls;
import net.jalvinex.network2.model.bean.start.AppConfigBean;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppEnvironment {

    /**
     * Static fields initialise in source order. The topic strings below read vendorCode and
     * regionCodes once at class load, so later changes don't reach them.
     */
    public static String vendorCode = "WVC";
    public static String lanVendorCodes = "WVC";
    public static String wanIp = "";
    public static int version = 1;
    public static boolean configApplied;

    /**
     * Each brand check compares two fixed literals, so the result is fixed. Only isAlphaBrand
     * returns true.
     */
    public static boolean isAlphaCnBrand() {
        return TextUtils.equals("alphabrand", "alphabrandcn");
    }

    public static boolean isGammaBrand() {
        return TextUtils.equals("alphabrand", "gammabrand");
    }

    public static boolean isBetaBrand() {
        return TextUtils.equals("alphabrand", "betabrand");
    }

    public static boolean isIotaBrand() {
        return TextUtils.equals("alphabrand", "iotabrand");
    }

    public static boolean isThetaBrand() {
        return TextUtils.equals("alphabrand", "thetabrand");
    }

    public static boolean isLambdaBrand() {
        return TextUtils.equals("alphabrand", "lambdabrand");
    }

    public static boolean isEtaBrand() {
        return TextUtils.equals("alphabrand", "etabrand");
    }

    public static boolean isDeltaBrand() {
        return TextUtils.equals("alphabrand", "deltabrand");
    }

    public static boolean isXiBrand() {
        return TextUtils.equals("alphabrand", "xibrand");
    }

    public static boolean isZetaBrand() {
        return TextUtils.equals("alphabrand", "zetabrand");
    }

    public static boolean isAlphaBrand() {
        return TextUtils.equals("alphabrand", "alphabrand");
    }

    public static boolean isEpsilonBrand() {
        return TextUtils.equals("alphabrand", "epsilonbrand");
    }

    public static boolean isOmicronBrand() {
        return TextUtils.equals("alphabrand", "omicronbrand");
    }

    public static boolean isNuBrand() {
        return TextUtils.equals("alphabrand", "nubrand");
    }

    public static boolean isMuBrand() {
        return TextUtils.equals("alphabrand", "mubrand");
    }

    public static boolean isKappaBrand() {
        return TextUtils.equals("alphabrand", "kappabrand");
    }

    public static boolean isBetaOrDeltaBrand() {
        return AppEnvironment.isBetaBrand()
                || AppEnvironment.isDeltaBrand()
                || AppEnvironment.isEtaBrand()
                || AppEnvironment.isAlphaCnBrand();
    }

    /**
     * True only when one of the listed brands matches and AccountManager also reports a China
     * account.
     */
    public static boolean isChinaAccountOnlyBrand() {
        return (AppEnvironment.isBetaBrand() ||
                AppEnvironment.isGammaBrand() ||
                AppEnvironment.isEtaBrand() ||
                AppEnvironment.isNuBrand() ||
                AppEnvironment.isZetaBrand()) && AccountManager.INSTANCE.isChinaAccount();
    }

    public static boolean isRegionalBrand() {
        return isAlphaCnBrand() || isDeltaBrand() ||
                AppEnvironment.isChinaAccountOnlyBrand();
    }

    public static boolean hasDeviceSubscriptions() {
        return AppEnvironment.isBetaBrand() ||
                AppEnvironment.isGammaBrand() || isKappaBrand() || AppEnvironment.isZetaBrand() ||
                isAlphaCnBrand() || isNuBrand();
    }

    public static boolean hasExtendedPortal() {
        return AppEnvironment.isBetaBrand() || AppEnvironment.isGammaBrand() || AppEnvironment.isKappaBrand() ||
                AppEnvironment.isZetaBrand() || AppEnvironment.isXiBrand() || AppEnvironment.isAlphaCnBrand() ||
                AppEnvironment.isEtaBrand() || AppEnvironment.isNuBrand();
    }

    public static boolean isEnabledForAllBrands() {
        return true;
    }

    public static boolean isDeviceIdForVendor(String str, String str2) {
        // A "Q3S" prefix passes for isAlphaBrand without any vendor check. A null str throws.
        if (isAlphaBrand() && str.startsWith("Q3S")) {
            return true;
        } else if (TextUtils.isEmpty(str2)) {
            return str.startsWith(vendorCode);
        } else {
            // contains is a substring test on the comma-free or comma-separated code list. With
            // "WVC", both "WVC" and "WV" pass.
            return str.startsWith(vendorCode) && lanVendorCodes.contains(str2);
        }
    }

    public static boolean isExtendedBrand() {
        return AppEnvironment.isBetaBrand() || AppEnvironment.isThetaBrand() || AppEnvironment.isGammaBrand() ||
                AppEnvironment.isAlphaCnBrand() || isDeltaBrand() || AppEnvironment.isAlphaBrand() ||
                AppEnvironment.isEtaBrand() || AppEnvironment.isMuBrand() || isIotaBrand() || AppEnvironment.isNuBrand() || AppEnvironment.isZetaBrand();
    }

    public static boolean isChinaRegion() {
        // Compares two fixed literals, so it is always false; useFcm below follows from it.
        return TextUtils.equals("overseas", "china");
    }

    public static boolean isInternalBuild() {
        return false;
    }

    public static boolean hasStorePortal() {
        return AppEnvironment.isBetaBrand() || AppEnvironment.isGammaBrand() || AppEnvironment.isKappaBrand() ||
                AppEnvironment.isZetaBrand() || AppEnvironment.isXiBrand() || AppEnvironment.isAlphaCnBrand() ||
                AppEnvironment.isEtaBrand() || AppEnvironment.isNuBrand();
    }

    public static boolean isAvailableForAllBrands() {
        return true;
    }

    public static boolean isCloudFeatureEnabled() {
        // && binds tighter than ||: the Eta term needs a non-China region, and the Xi/AlphaCn pair
        // needs a China region.
        return AppEnvironment.isGammaBrand() || AppEnvironment.isBetaBrand() ||
                AppEnvironment.isDeltaBrand() || AppEnvironment.isZetaBrand() ||
                AppEnvironment.isEtaBrand() && !AppEnvironment.isChinaRegion() ||
                (AppEnvironment.isXiBrand() || AppEnvironment.isAlphaCnBrand()) && AppEnvironment.isChinaRegion();
    }

    public static boolean hasPortalUrl() {
        return !TextUtils.isEmpty(WebUrls.getCloudStorPortalWebUrl());
    }

    public static String getStorPortalUrl() {
        return WebUrls.getCloudStorPortalWebUrl();
    }

    public static boolean isReleaseBuild() {
        return TextUtils.equals("release", "release");
    }

    public static boolean isTabletLayout() {
        // Masks the screen size class, so large and xlarge both count as tablet layout.
        return (MainApplication.getApplication().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Public and mutable. Every subscribe and unsubscribe path reads this at call time to choose
     * FCM or the other push service.
     */
    public static boolean useFcm = !AppEnvironment.isChinaRegion();

    public static boolean isFcmEnabled() {
        return useFcm;
    }

    /**
     * Runs before the static block below, which in turn runs before the topic fields are built.
     */
    public static String regionCodes = LanguageManager.getSupportedCountry("US,GB,DE,FR,IT,ES,JP,CN");

    static {
        //WebUrls url 地址
        WebUrls.applyVendorDefaults(vendorCode);
    }

    public static String topicStorNoSale = vendorCode + "-" + regionCodes + "-StorNoSale";
    /**
     * Built from vendorCode and regionCodes at class load; the exact concatenation here is what
     * gets subscribed.
     */
    public static String topicStorExpiredTrial = vendorCode + "-" + regionCodes + "StorExpiredTrial";
    public static String topicStorExpiredPay = vendorCode + "-" + regionCodes + "StorExpiredPay";
    public static String topicStorInUsePay = vendorCode + "-" + regionCodes + "-StorInUsePay";
    public static String topicStorInUseTrial = vendorCode + "-" + regionCodes + "-StorInUseTrial";
    public static String topicStorCancel = vendorCode + "-" + regionCodes + "-StorCancel";
    public static String topicNotices = vendorCode + "-" + regionCodes + "-Notices";
    public static String topicMarketing = vendorCode + "-" + regionCodes + "-Marketing";

    public static String topicDevNotOutdoor = vendorCode + "-" + regionCodes + "-DevNotOutdoor";
    public static String topicDevNotDoorbell = vendorCode + "-" + regionCodes + "-DevNotDoorbell";
    public static String topicDevNotInDoor = vendorCode + "-" + regionCodes + "-DevNotInDoor";
    public static String topicDevNotBattery = vendorCode + "-" + regionCodes + "-DevNotBattery";
    public static String topicDevHasOutdoor = vendorCode + "-" + regionCodes + "-DevHasOutdoor";
    public static String topicDevHasDoorbell = vendorCode + "-" + regionCodes + "-DevHasDoorbell";
    public static String topicDevHasInDoor = vendorCode + "-" + regionCodes + "-DevHasInDoor";
    public static String topicDevHasBattery = vendorCode + "-" + regionCodes + "-DevHasBattery";

    public static void unsubscribeStoreTopics() {
        // These names use the current region at call time, not the regionCodes used when the topic
        // fields were built.
        String[] arr = new String[]{
                vendorCode + "-" + LanguageManager.getDefaultCountry() + "-StorNoSale",
                vendorCode + "-" + LanguageManager.getDefaultCountry() + "-StorNoContinue",
                vendorCode + "-" + LanguageManager.getDefaultCountry() + "-StorInUse",
                vendorCode + "-" + LanguageManager.getDefaultCountry() + "-Notices",
                vendorCode + "-" + LanguageManager.getDefaultCountry() + "-DevNotOutdoor",
                vendorCode + "-" + LanguageManager.getDefaultCountry() + "-DevNotDoorbell",
                vendorCode + "-" + LanguageManager.getDefaultCountry() + "-DevNotInDoor",
                vendorCode + "-" + LanguageManager.getDefaultCountry() + "-DevNotBattery",
                vendorCode + "-" + LanguageManager.getDefaultCountry() + "-DevHasOutdoor",
                vendorCode + "-" + LanguageManager.getDefaultCountry() + "-DevHasDoorbell",
                vendorCode + "-" + LanguageManager.getDefaultCountry() + "-DevHasInDoor",
                vendorCode + "-" + LanguageManager.getDefaultCountry() + "-DevHasBattery",
        };
        if (isFcmEnabled()) {
            for (String s : arr)
                FirebaseMessaging.getInstance().unsubscribeFromTopic(s);
        } else {
            // Results are only logged; callers get no success or failure signal.
            PushServiceFactory.getCloudPushService().unbindTag(1, arr, null, new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    for (String mArr : arr) {
                        DebugLog.debug("pushService=====", "unbindTag:" + mArr);
                    }
                }

                @Override
                public void onFailed(String s, String s1) {
                    DebugLog.debug("pushService=====", "unbindTag:onFailed");
                }
            });
        }
    }

    public static void unsubscribeTopics(String... arr) {
        // Reads useFcm directly, same as isFcmEnabled.
        if (useFcm) {
            for (String s : arr) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(s);
            }
        } else {
            PushServiceFactory.getCloudPushService().unbindTag(1, arr, null, new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    for (String mArr : arr) {
                        DebugLog.debug("pushService=====", "unbindTag:" + mArr);
                    }
                }

                @Override
                public void onFailed(String s, String s1) {
                    DebugLog.debug("pushService=====", "unbindTag:onFailed");
                }
            });
        }
    }

    /**
     * Sets configApplied before the fields, and an empty lanDiscoVendorCodes falls back to "WVC".
     * wanIp is copied as given, null included.
     */
    public static void applyConfig(AppConfigBean bean) {
        configApplied = true;
        wanIp = bean.wanIp;
        lanVendorCodes = TextUtils.isEmpty(bean.lanDiscoVendorCodes) ? "WVC" : bean.lanDiscoVendorCodes;
    }

    public static void subscribeTopics(String... arr) {
        if (useFcm) {
            for (String s : arr) {
                FirebaseMessaging.getInstance().subscribeToTopic(s);
            }
        } else {
            PushServiceFactory.getCloudPushService().bindTag(1, arr, null, new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    for (String mArr : arr) {
                        DebugLog.debug("pushService=====", "bindTag:" + mArr);
                    }
                }

                @Override
                public void onFailed(String s, String s1) {
                    DebugLog.debug("pushService=====", "bindTag:" + s + "\t" + s1);
                }
            });
        }
    }

    /**
     * Null contactUsUrl becomes "". Example: "a/b" with s "X" gives "a/b?vendor=X"; if the URL
     * already has "?", "&vendor=X" is added instead. s is appended as-is, and a null s throws.
     */
    public static String buildContactUsUrl(String s) {
        String vendorRequest = WebUrls.contactUsUrl;
        if (vendorRequest == null) {
            vendorRequest = "";
        }
        if (s.isEmpty()) {
            return vendorRequest;
        }
        vendorRequest += (vendorRequest.contains("?") ? "&" : "?") + "vendor=" + s;
        return vendorRequest;
    }

    /**
     * Returns null on any exception, so callers must null-check.
     */
    public static String buildRequestBody(JSONObject data, String deviceId) {

        try {
            JSONObject meta = new JSONObject();
            meta.put("locale", MainApplication.getApplication().getLocalInfo().getAppLang());
            meta.put("localtz", MainApplication.getApplication().getLocalInfo().timeZone);
            meta.put("appName", "alphabrand");
            meta.put("appVersion", AppEnvironment.getAppVersion());
            meta.put("appVendorCode", vendorCode);
            meta.put("agentName", MainApplication.getApplication().getLocalInfo().deviceName);

            meta.put("appCountryCode", AccountManager.INSTANCE.getUacCountryCode());
            meta.put("appContinentCode", AccountManager.INSTANCE.getUacContinent());
            meta.put("accessToken", AccountManager.INSTANCE.getCurrentAccountAccessToken());

            // An empty or null deviceId leaves the key out entirely.
            if (!TextUtils.isEmpty(deviceId)) {
                meta.put("deviceId", deviceId);
            }
            JSONObject request = new JSONObject();
            request.put("meta", meta);
            request.put("data", data);
            String mData = request.toString();
            // org.json writes "/" as "\/". Removing every backslash restores plain slashes, but it
            // also strips the backslash from any other escape in the text.
            mData = mData.replace("\\", "");
            return mData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes appVendorCode into the caller's data object. Only JSONException is caught, so a null
     * data still throws.
     */
    public static String buildDeviceRequestBody(JSONObject data, String deviceId, int deviceType) {
        try {
            data.put("appVendorCode", vendorCode);

            JSONObject meta = new JSONObject();
            meta.put("locale", MainApplication.getApplication().getLocalInfo().getAppLang());
            meta.put("localtz", MainApplication.getApplication().getLocalInfo().timeZone);
            meta.put("localtzn", MainApplication.getApplication().getLocalInfo().timeZoneName);
            meta.put("appName", "alphabrand");
            meta.put("appVersion", AppEnvironment.getAppVersion());
            meta.put("appCountryCode", AccountManager.INSTANCE.getUacCountryCode());
            meta.put("appContinentCode", AccountManager.INSTANCE.getUacContinent());
            meta.put("accessToken", AccountManager.INSTANCE.getCurrentAccountAccessToken());
            // deviceType is sent only together with a non-empty deviceId.
            if (!TextUtils.isEmpty(deviceId)) {
                meta.put("deviceId", deviceId);
                meta.put("deviceType", deviceType);
            }
            JSONObject request = new JSONObject();
            request.put("meta", meta);
            request.put("data", data);
            String mData = request.toString();
            mData = mData.replace("\\", "");
            return mData;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String[] getAllTopics() {
        return new String[]{
                topicStorExpiredTrial,
                topicStorExpiredPay,
                topicStorInUseTrial,
                topicStorInUsePay,
                topicStorNoSale,
                topicNotices,

                topicDevHasBattery,
                topicDevHasDoorbell,
                topicDevHasInDoor,
                topicDevHasOutdoor,
                topicDevNotBattery,
                topicDevNotInDoor,
                topicDevNotOutdoor,
                topicDevNotDoorbell
        };
    }

    /**
     * Returns "" when the package lookup fails. versionName itself may still be null.
     */
    public static String getAppVersion() {
        PackageManager manager = MainApplication.getApplication().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(MainApplication.getApplication().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info == null) {
            return "";
        }
        return info.versionName;
    }

    public static final Object lockPrimary = new Object();
    public static final Object lockSecondary = new Object();
    public static final Object lockTertiary = new Object();
    public static final Object lockQuaternary = new Object();
    public static final Object lockQuinary = new Object();
}
