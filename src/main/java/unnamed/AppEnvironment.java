/*
 * Holds this build's brand, region and feature switches, along with helpers for push topics and
 * request bodies. Brand, region and build checks compare fixed string literals, so each answer is
 * decided when the build is made; of isAlphaCnBrand through isKappaBrand only isAlphaBrand comes
 * out true. Grouped checks OR those answers, and a few also read AccountManager or WebUrls at call
 * time. Class initialization builds topic names from vendorCode and the supported-country list,
 * hands vendorCode to WebUrls and sets the push channel. After that, subscribe and unsubscribe
 * calls go through Firebase Messaging when useFcm is set and through Alibaba cloud push tags
 * otherwise. applyConfig updates the LAN vendor codes that isDeviceIdForVendor checks, and the two
 * request builders wrap caller JSON in a meta envelope of locale, version and account fields.
 */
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
     * Prefix that isDeviceIdForVendor expects on device IDs, the first part of every topic name,
     * and the appVendorCode sent in request bodies. It is public and mutable, but the topic fields
     * and the WebUrls defaults take the value it has during class initialization. A later
     * assignment reaches only code that reads the field at call time.
     */
    public static String vendorCode = "WVC";
    /**
     * Vendor codes accepted for LAN discovery, matched by substring in isDeviceIdForVendor.
     * applyConfig replaces it from the server config and falls back to this same default when the
     * config leaves it empty.
     */
    public static String lanVendorCodes = "WVC";
    /**
     * WAN address from the last applyConfig; it stays an empty string until then.
     */
    public static String wanIp = "";
    public static int version = 1;
    /**
     * Set by applyConfig and not cleared anywhere in this class, so it tells whether any config
     * has been applied since the process started.
     */
    public static boolean configApplied;

    /**
     * Each brand check compares two fixed literals with TextUtils.equals, so its answer is decided
     * at build time. With "alphabrand" as the first argument, isAlphaBrand is the only one of
     * these sixteen checks that returns true.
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

    /**
     * True in this build. isDeviceIdForVendor, isExtendedBrand and the alias checks further down
     * inherit that answer.
     */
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

    /**
     * ORs the beta, delta, eta and China-alpha checks; false in this build because all four are
     * false.
     */
    public static boolean isBetaOrDeltaBrand() {
        return AppEnvironment.isBetaBrand()
                || AppEnvironment.isDeltaBrand()
                || AppEnvironment.isEtaBrand()
                || AppEnvironment.isAlphaCnBrand();
    }

    /**
     * The brand list is tested first. All five checks are false here, so the && short-circuits and
     * AccountManager.isChinaAccount is not called in this build. If one brand check became true,
     * the result would then depend on the signed-in account at call time.
     */
    public static boolean isChinaAccountOnlyBrand() {
        return (AppEnvironment.isBetaBrand() ||
                AppEnvironment.isGammaBrand() ||
                AppEnvironment.isEtaBrand() ||
                AppEnvironment.isNuBrand() ||
                AppEnvironment.isZetaBrand()) && AccountManager.INSTANCE.isChinaAccount();
    }

    /**
     * True for the China-alpha or delta brand outright, otherwise only when
     * isChinaAccountOnlyBrand holds; false in this build.
     */
    public static boolean isRegionalBrand() {
        return isAlphaCnBrand() || isDeltaBrand() ||
                AppEnvironment.isChinaAccountOnlyBrand();
    }

    /**
     * Six-brand set: beta, gamma, kappa, zeta, China-alpha and nu. False in this build.
     */
    public static boolean hasDeviceSubscriptions() {
        return AppEnvironment.isBetaBrand() ||
                AppEnvironment.isGammaBrand() || isKappaBrand() || AppEnvironment.isZetaBrand() ||
                isAlphaCnBrand() || isNuBrand();
    }

    /**
     * Covers the same eight brands as hasStorePortal; false in this build.
     */
    public static boolean hasExtendedPortal() {
        return AppEnvironment.isBetaBrand() || AppEnvironment.isGammaBrand() || AppEnvironment.isKappaBrand() ||
                AppEnvironment.isZetaBrand() || AppEnvironment.isXiBrand() || AppEnvironment.isAlphaCnBrand() ||
                AppEnvironment.isEtaBrand() || AppEnvironment.isNuBrand();
    }

    /**
     * Constant true, so every feature switch below that delegates here is on for every brand.
     */
    public static boolean isEnabledForAllBrands() {
        return true;
    }

    /**
     * Example with the defaults: deviceId "WVC01" with an empty deviceVendorCode passes on the
     * prefix alone. The same ID with deviceVendorCode "ABC" passes only if lanVendorCodes contains
     * "ABC". Membership is a plain substring search, so a comma list such as "WVC,ABC" accepts
     * "ABC" without any splitting.
     */
    public static boolean isDeviceIdForVendor(String deviceId, String deviceVendorCode) {
        // A "Q3S" prefix passes for isAlphaBrand without any vendor check. A null deviceId throws.
        if (isAlphaBrand() && deviceId.startsWith("Q3S")) {
            return true;
        } else if (TextUtils.isEmpty(deviceVendorCode)) {
            // The device reported no vendor code, so only the ID prefix is checked against
            // vendorCode.
            return deviceId.startsWith(vendorCode);
        } else {
            // With a device vendor code, both the ID prefix and membership in lanVendorCodes must
            // hold. A wrong prefix fails even when the code is listed.
            return deviceId.startsWith(vendorCode) && lanVendorCodes.contains(deviceVendorCode);
        }
    }

    /**
     * True in this build because isAlphaBrand is one of the eleven ORed checks.
     */
    public static boolean isExtendedBrand() {
        return AppEnvironment.isBetaBrand() || AppEnvironment.isThetaBrand() || AppEnvironment.isGammaBrand() ||
                AppEnvironment.isAlphaCnBrand() || isDeltaBrand() || AppEnvironment.isAlphaBrand() ||
                AppEnvironment.isEtaBrand() || AppEnvironment.isMuBrand() || isIotaBrand() || AppEnvironment.isNuBrand() || AppEnvironment.isZetaBrand();
    }

    /**
     * Compares two different fixed literals, so it is false in this build. useFcm and
     * isCloudFeatureEnabled take their region branch from it.
     */
    public static boolean isChinaRegion() {
        return TextUtils.equals("overseas", "china");
    }

    /**
     * Constant false.
     */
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

    /**
     * && binds tighter than ||, so this reads as follows. Gamma, beta, delta or zeta count
     * outright; eta counts only outside the China region; xi or China-alpha count only inside it.
     * Every brand check named here is false in this build, so the result is false.
     */
    public static boolean isCloudFeatureEnabled() {
        return AppEnvironment.isGammaBrand() || AppEnvironment.isBetaBrand() ||
                AppEnvironment.isDeltaBrand() || AppEnvironment.isZetaBrand() ||
                AppEnvironment.isEtaBrand() && !AppEnvironment.isChinaRegion() ||
                (AppEnvironment.isXiBrand() || AppEnvironment.isAlphaCnBrand()) && AppEnvironment.isChinaRegion();
    }

    /**
     * Reads the portal URL from WebUrls on every call instead of caching it, so it follows
     * whatever WebUrls holds at that moment. A null or empty URL gives false.
     */
    public static boolean hasPortalUrl() {
        return !TextUtils.isEmpty(WebUrls.getCloudStorPortalWebUrl());
    }

    public static String getStorPortalUrl() {
        return WebUrls.getCloudStorPortalWebUrl();
    }

    /**
     * Compares two equal literals, so it is true in this build.
     */
    public static boolean isReleaseBuild() {
        return TextUtils.equals("release", "release");
    }

    /**
     * Masks out the size bits of screenLayout and accepts LARGE or anything above it: large and
     * xlarge screens count, small and normal do not. The MainApplication instance must already
     * exist when this is called.
     */
    public static boolean isTabletLayout() {
        return (MainApplication.getApplication().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Initialized once from isChinaRegion, which is false here, so it starts true and push calls
     * go through Firebase. It is public and non-final and can be switched later; the push helpers
     * read it at call time.
     */
    public static boolean useFcm = !AppEnvironment.isChinaRegion();

    public static boolean isFcmEnabled() {
        return useFcm;
    }

    /**
     * Country part of every topic name. It takes whatever LanguageManager.getSupportedCountry
     * returns for the listed codes, once, during class initialization.
     */
    public static String regionCodes = LanguageManager.getSupportedCountry("US,GB,DE,FR,IT,ES,JP,CN");

    static {
        //WebUrls url 地址
        WebUrls.applyVendorDefaults(vendorCode);
    }

    /**
     * Static initializers run in textual order. By this point vendorCode and regionCodes are set
     * and the static block above has already handed vendorCode to WebUrls. Each name is computed
     * once from vendorCode, regionCodes and a suffix. If regionCodes were "US", topicNotices would
     * be "WVC-US-Notices". Later changes to either field do not reach these names.
     */
    public static String topicStorNoSale = vendorCode + "-" + regionCodes + "-StorNoSale";
    public static String topicStorExpiredTrial = vendorCode + "-" + regionCodes + "StorExpiredTrial";
    public static String topicStorExpiredPay = vendorCode + "-" + regionCodes + "StorExpiredPay";
    public static String topicStorInUsePay = vendorCode + "-" + regionCodes + "-StorInUsePay";
    public static String topicStorInUseTrial = vendorCode + "-" + regionCodes + "-StorInUseTrial";
    public static String topicStorCancel = vendorCode + "-" + regionCodes + "-StorCancel";
    public static String topicNotices = vendorCode + "-" + regionCodes + "-Notices";
    public static String topicMarketing = vendorCode + "-" + regionCodes + "-Marketing";

    /**
     * Eight device topics: a Has and a Not variant for each of Outdoor, Doorbell, InDoor and
     * Battery.
     */
    public static String topicDevNotOutdoor = vendorCode + "-" + regionCodes + "-DevNotOutdoor";
    public static String topicDevNotDoorbell = vendorCode + "-" + regionCodes + "-DevNotDoorbell";
    public static String topicDevNotInDoor = vendorCode + "-" + regionCodes + "-DevNotInDoor";
    public static String topicDevNotBattery = vendorCode + "-" + regionCodes + "-DevNotBattery";
    public static String topicDevHasOutdoor = vendorCode + "-" + regionCodes + "-DevHasOutdoor";
    public static String topicDevHasDoorbell = vendorCode + "-" + regionCodes + "-DevHasDoorbell";
    public static String topicDevHasInDoor = vendorCode + "-" + regionCodes + "-DevHasInDoor";
    public static String topicDevHasBattery = vendorCode + "-" + regionCodes + "-DevHasBattery";

    /**
     * Builds twelve names from LanguageManager.getDefaultCountry() instead of regionCodes. Its
     * suffixes include StorNoContinue and StorInUse, which the topic fields do not use, so it
     * removes subscriptions made under that naming.
     */
    public static void unsubscribeStoreTopics() {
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
        // Goes through isFcmEnabled, which returns the same useFcm field that the two helpers
        // below read directly.
        if (isFcmEnabled()) {
            // Each unsubscribeFromTopic call returns a Firebase Task that is not waited on, so
            // removal finishes asynchronously and failures are not reported here.
            for (String s : arr)
                FirebaseMessaging.getInstance().unsubscribeFromTopic(s);
        } else {
            // Alibaba cloud push takes the whole array in one unbindTag call. Both callbacks only
            // write debug logs, so a failed unbind is not retried or passed back to the caller.
            PushServiceFactory.getCloudPushService().unbindTag(1, arr, null, new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    for (String mArr : arr) {
                        DebugLog.debug("pushService=====", "unbindTag:" + mArr);
                    }
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    DebugLog.debug("pushService=====", "unbindTag:onFailed");
                }
            });
        }
    }

    /**
     * Same routing as unsubscribeStoreTopics, but for topic names the caller supplies. With no
     * arguments the FCM loop does nothing, while the cloud push path still makes an unbindTag call
     * with an empty array.
     */
    public static void unsubscribeTopics(String... arr) {
        if (useFcm) {
            for (String s : arr) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(s);
            }
        } else {
            PushServiceFactory.getCloudPushService().unbindTag(1, arr, null, new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    for (String mArr : arr) {
                        DebugLog.debug("pushService=====", "unbindTag:" + mArr);
                    }
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    DebugLog.debug("pushService=====", "unbindTag:onFailed");
                }
            });
        }
    }

    /**
     * configApplied is set first. A null bean therefore throws on the next line with the flag
     * already true, leaving wanIp and lanVendorCodes as they were.
     */
    public static void applyConfig(AppConfigBean bean) {
        configApplied = true;
        wanIp = bean.wanIp;
        // A null or empty lanDiscoVendorCodes restores the "WVC" default instead of clearing the
        // list, so isDeviceIdForVendor keeps accepting that code.
        lanVendorCodes = TextUtils.isEmpty(bean.lanDiscoVendorCodes) ? "WVC" : bean.lanDiscoVendorCodes;
    }

    /**
     * Mirror of unsubscribeTopics. Under FCM it issues one subscribeToTopic Task per name;
     * otherwise it makes one bindTag call for the whole array. The failure callback logs the error
     * code and message, and nothing is returned to the caller.
     */
    public static void subscribeTopics(String... arr) {
        if (useFcm) {
            for (String s : arr) {
                FirebaseMessaging.getInstance().subscribeToTopic(s);
            }
        } else {
            PushServiceFactory.getCloudPushService().bindTag(1, arr, null, new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                    for (String mArr : arr) {
                        DebugLog.debug("pushService=====", "bindTag:" + mArr);
                    }
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                    DebugLog.debug("pushService=====", "bindTag:" + errorCode + "\t" + errorMessage);
                }
            });
        }
    }

    /**
     * Appends a vendor query parameter to WebUrls.contactUsUrl, using ? or & depending on whether
     * the URL already has a query. Base "contact" with s "ABC" gives "contact?vendor=ABC", and
     * base "contact?lang=en" gives "contact?lang=en&vendor=ABC". An empty s returns the base
     * unchanged. A null base is treated as empty, giving "?vendor=ABC", but a null s throws on
     * isEmpty.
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
     * Wraps data as {"meta": ..., "data": ...}. Meta carries the app language and time zone, app
     * name and version, vendor code, device name, and the account's country, continent and access
     * token. It adds deviceId only when that is non-empty. Any exception, including one from the
     * application or AccountManager calls, is caught and becomes a null return, so callers must
     * check for null.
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

            if (!TextUtils.isEmpty(deviceId)) {
                meta.put("deviceId", deviceId);
            }
            JSONObject request = new JSONObject();
            request.put("meta", meta);
            // JSONObject.put with a null value removes the key, so null data yields a body with no
            // "data" entry.
            request.put("data", data);
            String mData = request.toString();
            // org.json escapes "/" as "\/", so stripping backslashes turns a serialized "a\/b"
            // back into "a/b". Every backslash in the text is removed, not only those before a
            // slash.
            mData = mData.replace("\\", "");
            return mData;
        } catch (Exception e) {
            // The printed stack trace is the only record of the failure; the caller sees just the
            // null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Variant for device calls. It writes appVendorCode into the caller's own data object, so the
     * passed JSONObject is changed. Its meta adds the time-zone name but leaves out appVendorCode
     * and agentName. Only JSONException is caught here; a null data throws NullPointerException at
     * the first put, and that reaches the caller.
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
            if (!TextUtils.isEmpty(deviceId)) {
                meta.put("deviceId", deviceId);
                // deviceType travels only together with a non-empty deviceId.
                meta.put("deviceType", deviceType);
            }
            JSONObject request = new JSONObject();
            request.put("meta", meta);
            request.put("data", data);
            String mData = request.toString();
            // Same backslash stripping as buildRequestBody.
            mData = mData.replace("\\", "");
            return mData;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a new array on every call with fourteen topic fields: six store and notice topics
     * and all eight device topics. topicStorCancel and topicMarketing are not included.
     */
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
     * Looks up this app's own PackageInfo with no flags and returns its versionName. If the lookup
     * throws NameNotFoundException, the stack trace is printed and an empty string is returned
     * instead.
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

    /**
     * Fixed monitor objects with no state of their own. Because the fields are static and final,
     * every block that synchronizes on the same field shares one lock for the life of the process.
     */
    public static final Object lockPrimary = new Object();
    public static final Object lockSecondary = new Object();
    public static final Object lockTertiary = new Object();
    public static final Object lockQuaternary = new Object();
    public static final Object lockQuinary = new Object();

    /**
     * The checks below are the other brand, flavour and feature names that callers use. Like the
     * brand checks above they are fixed for this build, the alpha brand: a check that names it
     * (main, default, the vendor's own flavour) follows isAlphaBrand, the China variants follow
     * isAlphaCnBrand, other brands compare fixed literals and are false. Feature switches are on
     * for all brands unless their name says the feature is hidden, locked, limited or skipped;
     * those compare fixed literals too.
     */
    public static boolean hasContactUs() { return isEnabledForAllBrands(); }
    public static boolean hasFixedAdUnit() { return TextUtils.equals("alphabrand", "hasfixedadunit"); }
    public static boolean hasPartnerAdUnit() { return TextUtils.equals("alphabrand", "haspartneradunit"); }
    public static boolean hasRegionalAdUnits() { return TextUtils.equals("alphabrand", "hasregionaladunits"); }
    public static boolean hasTypedRegionalAdUnits() { return TextUtils.equals("alphabrand", "hastypedregionaladunits"); }
    public static boolean hasWebSupportCenter() { return isEnabledForAllBrands(); }
    public static boolean isAccessKeyOptional() { return isEnabledForAllBrands(); }
    public static boolean isAlternateBrand() { return TextUtils.equals("alphabrand", "isalternatebrand"); }
    public static boolean isAssistantBrand() { return TextUtils.equals("alphabrand", "isassistantbrand"); }
    public static boolean isBackgroundImageEnabled() { return isEnabledForAllBrands(); }
    public static boolean isBluetoothPairingEnabled() { return isEnabledForAllBrands(); }
    public static boolean isBrandAlpha() { return isAlphaBrand(); }
    public static boolean isBrandBeta() { return isBetaBrand(); }
    public static boolean isBrandDelta() { return isDeltaBrand(); }
    public static boolean isBrandEpsilon() { return isEpsilonBrand(); }
    public static boolean isBrandEta() { return isEtaBrand(); }
    public static boolean isBrandGamma() { return isGammaBrand(); }
    public static boolean isBrandIota() { return isIotaBrand(); }
    public static boolean isBrandKappa() { return isKappaBrand(); }
    public static boolean isBrandLambda() { return isLambdaBrand(); }
    public static boolean isBrandTheta() { return isThetaBrand(); }
    public static boolean isBrandVariant() { return TextUtils.equals("alphabrand", "isbrandvariant"); }
    public static boolean isBrandZeta() { return isZetaBrand(); }
    public static boolean isCameraBrand() { return TextUtils.equals("alphabrand", "iscamerabrand"); }
    public static boolean isCellularIpcLimited() { return TextUtils.equals("alphabrand", "iscellularipclimited"); }
    public static boolean isChinaBrand() { return isAlphaCnBrand(); }
    public static boolean isCloudBrand() { return TextUtils.equals("alphabrand", "iscloudbrand"); }
    public static boolean isCloudCapabilityLimited() { return TextUtils.equals("alphabrand", "iscloudcapabilitylimited"); }
    public static boolean isCloudPlanEnabled() { return isEnabledForAllBrands(); }
    public static boolean isCloudTabSubscription() { return TextUtils.equals("alphabrand", "iscloudtabsubscription"); }
    public static boolean isContactTipHidden() { return TextUtils.equals("alphabrand", "iscontacttiphidden"); }
    public static boolean isContactTipsHidden() { return TextUtils.equals("alphabrand", "iscontacttipshidden"); }
    public static boolean isContactUsHiddenBrand() { return TextUtils.equals("alphabrand", "iscontactushiddenbrand"); }
    public static boolean isCustomCopyrightBrand() { return TextUtils.equals("alphabrand", "iscustomcopyrightbrand"); }
    public static boolean isDarkModeLocked() { return TextUtils.equals("alphabrand", "isdarkmodelocked"); }
    public static boolean isDefaultAllowed() { return isEnabledForAllBrands(); }
    public static boolean isDefaultBrand() { return isAlphaBrand(); }
    public static boolean isDeviceTypeTipsEnabled() { return isEnabledForAllBrands(); }
    public static boolean isDomesticStoreBrand() { return TextUtils.equals("alphabrand", "isdomesticstorebrand"); }
    public static boolean isEightModelBrand() { return TextUtils.equals("alphabrand", "iseightmodelbrand"); }
    public static boolean isEighthPairBrand() { return TextUtils.equals("alphabrand", "iseighthpairbrand"); }
    public static boolean isFaleemiBrand() { return TextUtils.equals("alphabrand", "isfaleemibrand"); }
    public static boolean isFamFlavor() { return TextUtils.equals("alphabrand", "isfamflavor"); }
    /**
     * Follows useFcm at call time, so unlike the literal checks its answer can change while the
     * app runs.
     */
    public static boolean isFcmPush() { return isFcmEnabled(); }
    public static boolean isStepNumberHidden() { return TextUtils.equals("alphabrand", "isstepnumberhidden"); }
    public static boolean isFifthPairBrand() { return TextUtils.equals("alphabrand", "isfifthpairbrand"); }
    public static boolean isFirstPairBrand() { return TextUtils.equals("alphabrand", "isfirstpairbrand"); }
    public static boolean isFlavorA() { return TextUtils.equals("alphabrand", "isflavora"); }
    public static boolean isFlavorF() { return TextUtils.equals("alphabrand", "isflavorf"); }
    public static boolean isFlavorFol() { return TextUtils.equals("alphabrand", "isflavorfol"); }
    public static boolean isFlavorH() { return TextUtils.equals("alphabrand", "isflavorh"); }
    public static boolean isFlavorIvp() { return TextUtils.equals("alphabrand", "isflavorivp"); }
    public static boolean isFlavorJlk() { return TextUtils.equals("alphabrand", "isflavorjlk"); }
    public static boolean isFlavorKmv() { return TextUtils.equals("alphabrand", "isflavorkmv"); }
    public static boolean isFlavorNex() { return TextUtils.equals("alphabrand", "isflavornex"); }
    public static boolean isFlavorS() { return TextUtils.equals("alphabrand", "isflavors"); }
    public static boolean isFlavorSqc() { return TextUtils.equals("alphabrand", "isflavorsqc"); }
    public static boolean isFlavorTsc() { return TextUtils.equals("alphabrand", "isflavortsc"); }
    public static boolean isFlavorVdm() { return TextUtils.equals("alphabrand", "isflavorvdm"); }
    public static boolean isFlavorVlk() { return TextUtils.equals("alphabrand", "isflavorvlk"); }
    public static boolean isFlavorW() { return isAlphaBrand(); }
    public static boolean isFlavorWcn() { return isAlphaCnBrand(); }
    public static boolean isFlavorYui() { return TextUtils.equals("alphabrand", "isflavoryui"); }
    public static boolean isFourModelBrand() { return TextUtils.equals("alphabrand", "isfourmodelbrand"); }
    public static boolean isFourthPairBrand() { return TextUtils.equals("alphabrand", "isfourthpairbrand"); }
    public static boolean isFourthProdNameBrand() { return TextUtils.equals("alphabrand", "isfourthprodnamebrand"); }
    public static boolean isFullWidthLogoBrand() { return TextUtils.equals("alphabrand", "isfullwidthlogobrand"); }
    public static boolean isGenericTitleFlavor() { return TextUtils.equals("alphabrand", "isgenerictitleflavor"); }
    public static boolean isGuideVideoFlavor() { return TextUtils.equals("alphabrand", "isguidevideoflavor"); }
    public static boolean isHomeGuardFlavor() { return TextUtils.equals("alphabrand", "ishomeguardflavor"); }
    public static boolean isHomeSecurityBrand() { return TextUtils.equals("alphabrand", "ishomesecuritybrand"); }
    public static boolean isHouseBrand() { return TextUtils.equals("alphabrand", "ishousebrand"); }
    public static boolean isHugVariant() { return TextUtils.equals("alphabrand", "ishugvariant"); }
    public static boolean isIvpFlavor() { return TextUtils.equals("alphabrand", "isivpflavor"); }
    public static boolean isJalvinexBrand() { return TextUtils.equals("alphabrand", "isjalvinexbrand"); }
    public static boolean isJlkFlavor() { return TextUtils.equals("alphabrand", "isjlkflavor"); }
    public static boolean isLanguageLocked() { return TextUtils.equals("alphabrand", "islanguagelocked"); }
    public static boolean isLayeredSplashBrand() { return TextUtils.equals("alphabrand", "islayeredsplashbrand"); }
    public static boolean isLegacyModeAllowed() { return isEnabledForAllBrands(); }
    public static boolean isLegacyModelBrand() { return TextUtils.equals("alphabrand", "islegacymodelbrand"); }
    public static boolean isLegacyModelPartner() { return TextUtils.equals("alphabrand", "islegacymodelpartner"); }
    public static boolean isMainBrand() { return isAlphaBrand(); }
    public static boolean isMainBrandLite() { return TextUtils.equals("alphabrand", "ismainbrandlite"); }
    public static boolean isMainChinaBrand() { return isAlphaCnBrand(); }
    public static boolean isManualSupportBrand() { return TextUtils.equals("alphabrand", "ismanualsupportbrand"); }
    public static boolean isModelAliasBrand() { return TextUtils.equals("alphabrand", "ismodelaliasbrand"); }
    public static boolean isNameInputEnabled() { return isEnabledForAllBrands(); }
    public static boolean isNexFlavor() { return TextUtils.equals("alphabrand", "isnexflavor"); }
    public static boolean isNineModelBrand() { return TextUtils.equals("alphabrand", "isninemodelbrand"); }
    public static boolean isNotFlashContactHidden() { return TextUtils.equals("alphabrand", "isnotflashcontacthidden"); }
    public static boolean isNotHeardContactHidden() { return TextUtils.equals("alphabrand", "isnotheardcontacthidden"); }
    public static boolean isNotSeenTitleEnabled() { return isEnabledForAllBrands(); }
    public static boolean isOemBrand() { return TextUtils.equals("alphabrand", "isoembrand"); }
    public static boolean isOemBuild() { return TextUtils.equals("alphabrand", "isoembuild"); }
    public static boolean isPairedImageSplashBrand() { return TextUtils.equals("alphabrand", "ispairedimagesplashbrand"); }
    public static boolean isPartnerBrand() { return TextUtils.equals("alphabrand", "ispartnerbrand"); }
    public static boolean isPartnerBuild() { return TextUtils.equals("alphabrand", "ispartnerbuild"); }
    public static boolean isPasswordLoginEnabled() { return isEnabledForAllBrands(); }
    public static boolean isPhoneBindingBrand() { return TextUtils.equals("alphabrand", "isphonebindingbrand"); }
    public static boolean isPlanOnlyCloudBrand() { return TextUtils.equals("alphabrand", "isplanonlycloudbrand"); }
    public static boolean isPrivacyEntryAvailable() { return isEnabledForAllBrands(); }
    public static boolean isPrivacySettingsForced() { return TextUtils.equals("alphabrand", "isprivacysettingsforced"); }
    public static boolean isProductNameTitleFlavor() { return TextUtils.equals("alphabrand", "isproductnametitleflavor"); }
    public static boolean isRechargeHidden() { return TextUtils.equals("alphabrand", "isrechargehidden"); }
    public static boolean isResellerBrand() { return TextUtils.equals("alphabrand", "isresellerbrand"); }
    public static boolean isSVariant() { return TextUtils.equals("alphabrand", "issvariant"); }
    public static boolean isScaledLogoBrand() { return TextUtils.equals("alphabrand", "isscaledlogobrand"); }
    public static boolean isSecondPairBrand() { return TextUtils.equals("alphabrand", "issecondpairbrand"); }
    public static boolean isSecondProdNameBrand() { return TextUtils.equals("alphabrand", "issecondprodnamebrand"); }
    public static boolean isSecondaryBrand() { return TextUtils.equals("alphabrand", "issecondarybrand"); }
    public static boolean isSeriesLookupEnabled() { return isEnabledForAllBrands(); }
    public static boolean isSeventhPairBrand() { return TextUtils.equals("alphabrand", "isseventhpairbrand"); }
    public static boolean isSixModelBrand() { return TextUtils.equals("alphabrand", "issixmodelbrand"); }
    public static boolean isSixModelDistributor() { return TextUtils.equals("alphabrand", "issixmodeldistributor"); }
    public static boolean isSixModelOem() { return TextUtils.equals("alphabrand", "issixmodeloem"); }
    public static boolean isSixModelPartner() { return TextUtils.equals("alphabrand", "issixmodelpartner"); }
    public static boolean isSixModelReseller() { return TextUtils.equals("alphabrand", "issixmodelreseller"); }
    public static boolean isSixthPairBrand() { return TextUtils.equals("alphabrand", "issixthpairbrand"); }
    public static boolean isSocialMediaBrand() { return TextUtils.equals("alphabrand", "issocialmediabrand"); }
    public static boolean isSoftApFirstFlavor() { return TextUtils.equals("alphabrand", "issoftapfirstflavor"); }
    public static boolean isSptBrand() { return TextUtils.equals("alphabrand", "issptbrand"); }
    public static boolean isSptBuild() { return TextUtils.equals("alphabrand", "issptbuild"); }
    public static boolean isSptFlavor() { return TextUtils.equals("alphabrand", "issptflavor"); }
    public static boolean isThirdPairBrand() { return TextUtils.equals("alphabrand", "isthirdpairbrand"); }
    public static boolean isThirdProdNameBrand() { return TextUtils.equals("alphabrand", "isthirdprodnamebrand"); }
    public static boolean isThreeModelBrand() { return TextUtils.equals("alphabrand", "isthreemodelbrand"); }
    public static boolean isTodayOnlyWindow() { return TextUtils.equals("alphabrand", "istodayonlywindow"); }
    public static boolean isTopBottomSplashBrand() { return TextUtils.equals("alphabrand", "istopbottomsplashbrand"); }
    public static boolean isTscFlavor() { return TextUtils.equals("alphabrand", "istscflavor"); }
    public static boolean isTwoDayWindowDisabled() { return TextUtils.equals("alphabrand", "istwodaywindowdisabled"); }
    public static boolean isTwoImageSplashBrand() { return TextUtils.equals("alphabrand", "istwoimagesplashbrand"); }
    public static boolean isVendorMatchedBrand() { return TextUtils.equals("alphabrand", "isvendormatchedbrand"); }
    public static boolean isVlkFlavor() { return TextUtils.equals("alphabrand", "isvlkflavor"); }
    public static boolean isWansviewBrand() { return isAlphaBrand(); }
    public static boolean isWansviewcnBrand() { return isAlphaCnBrand(); }
    public static boolean isWebGuideFlavor() { return TextUtils.equals("alphabrand", "iswebguideflavor"); }
    public static boolean isWhiteLabel() { return TextUtils.equals("alphabrand", "iswhitelabel"); }
    public static boolean isWhiteLabelBuild() { return TextUtils.equals("alphabrand", "iswhitelabelbuild"); }
    public static boolean isWideLogoBrand() { return TextUtils.equals("alphabrand", "iswidelogobrand"); }
    public static boolean isWvcFlavor() { return isAlphaBrand(); }
    public static boolean isWxCheckSkipped() { return TextUtils.equals("alphabrand", "iswxcheckskipped"); }
    public static boolean isWxLoginEnabled() { return isEnabledForAllBrands(); }
    public static boolean needsCameraRationale() { return isEnabledForAllBrands(); }
    public static boolean shouldShowBuildInfo() { return isEnabledForAllBrands(); }
    public static boolean showsGuideOnUpdate() { return isEnabledForAllBrands(); }
    public static boolean skipsChannelCheck() { return TextUtils.equals("alphabrand", "skipschannelcheck"); }
    public static boolean skipsSplashAnimation() { return TextUtils.equals("alphabrand", "skipssplashanimation"); }
    public static boolean supportsDiscovery() { return isEnabledForAllBrands(); }
    public static boolean supportsMall() { return isEnabledForAllBrands(); }
    public static boolean supportsStore() { return isEnabledForAllBrands(); }
    public static boolean supportsUnmuteDuringTalk() { return isEnabledForAllBrands(); }
    public static boolean useFixedMallUrl() { return TextUtils.equals("alphabrand", "usefixedmallurl"); }
    /**
     * Depends on the WebUrls portal URL at call time rather than on a literal.
     */
    public static boolean isWebCloudStore() { return hasPortalUrl(); }
    public static boolean usePhxServers() { return TextUtils.equals("alphabrand", "usephxservers"); }
    public static boolean useIntelligentAssistant() { return isEnabledForAllBrands(); }
    public static boolean isSupportTipsEnabled() { return isEnabledForAllBrands(); }
    public static boolean isSupportDiscovery() { return isEnabledForAllBrands(); }
    public static boolean isSupportCloudLottie() { return isEnabledForAllBrands(); }
    public static boolean isSupportCenterEnabled() { return isEnabledForAllBrands(); }
    public static boolean isSkipPrivacyDialog() { return TextUtils.equals("alphabrand", "isskipprivacydialog"); }
    public static boolean isFeedbackHidden() { return TextUtils.equals("alphabrand", "isfeedbackhidden"); }

    /**
     * createRequestBody and toJsonBody both pass straight through to buildRequestBody, so they
     * share its envelope and its null return on failure.
     */
    public static String createRequestBody(JSONObject data, String deviceId) {
        return buildRequestBody(data, deviceId);
    }

    public static String toJsonBody(JSONObject data, String deviceId) {
        return buildRequestBody(data, deviceId);
    }

    // The topics of the cloud order states and of the message kinds.
    public static final String TOPIC_CLOUD_NEW_USER = topicStorNoSale;
    /**
     * These final constants are declared after the topic fields they copy, so textual
     * initialization order gives them the finished strings; placed above those fields they would
     * capture null. They keep their class-initialization values even if the topic fields are
     * reassigned later.
     */
    public static final String TOPIC_CREATED_TRIAL = topicStorInUseTrial;
    public static final String TOPIC_CREATED_NON_TRIAL = topicStorInUsePay;
    public static final String TOPIC_ACTIVE = topicStorCancel;
    public static final String TOPIC_EXPIRED_TRIAL = topicStorExpiredTrial;
    public static final String TOPIC_EXPIRED_NON_TRIAL = topicStorExpiredPay;
    public static final String TOPIC_SYSTEM_MESSAGE = topicNotices;
    public static final String TOPIC_MARKETING_MESSAGE = topicMarketing;
}
