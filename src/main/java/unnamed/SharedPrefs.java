/*
 * Wraps Android SharedPreferences files by name. Each getInstance call builds a fresh wrapper over
 * the file, and put writes through an editor with apply, so a later get sees the value at once
 * while the disk write follows in the background. Boolean, Integer, Long and Float values keep
 * their type; any other non-null value becomes its toString text, and null deletes the key. The
 * static helpers fix which file each setting lives in. ACCOUNT holds per-account data that
 * clearAll wipes together with DEVICE, while APP holds what must survive that, such as the last
 * account and the floating-assistant switch.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean;
import net.jalvinex.network2.model.bean.SigninBean;

/**
 * Named preference files of the app ("APP", "ACCOUNT", "DEVICE"...). A file is opened with
 * getInstance(context, name) or one of the other names the callers use for it; get returns the
 * stored value, or the default when the key is absent, with the type of the default. The static
 * methods keep the named settings that several screens share.
 */
public final class SharedPrefs {
    public static final String KEY_TAB_POSITION_0 = "TAB_POSITION_0";
    public static final String KEY_TAB_POSITION_1 = "TAB_POSITION_1";
    public static final String KEY_TAB_POSITION_2 = "TAB_POSITION_2";
    public static final String KEY_TAB_POSITION_3 = "TAB_POSITION_3";
    public static final String KEY_CLOUD_BUY = "CLOUD_BUY";
    public static final String KEY_DIAGNOSE_CHECKED = "DIAGNOSE_CHECKED";

    private static final String APP = "APP";
    private static final String ACCOUNT = "ACCOUNT";

    private final SharedPreferences prefs;

    private SharedPrefs(Context context, String name) {
        // Before the application is attached (attachBaseContext) there is no application context.
        Context app = context.getApplicationContext();
        prefs = (app != null ? app : context).getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Builds a new wrapper on each call. Android keeps one SharedPreferences object per file name
     * in the process, so two wrappers over the same name see each other's writes.
     */
    public static SharedPrefs getInstance(Context context, String name) {
        return new SharedPrefs(context, name);
    }

    public static SharedPrefs getInstance(Context context) {
        return getInstance(context, APP);
    }

    /**
     * Aliases of getInstance(context, name), with the same result.
     */
    public static SharedPrefs get(Context context, String name) { return getInstance(context, name); }
    public static SharedPrefs with(Context context, String name) { return getInstance(context, name); }
    public static SharedPrefs open(Context context, String name) { return getInstance(context, name); }
    public static SharedPrefs of(Context context, String name) { return getInstance(context, name); }
    public static SharedPrefs forName(Context context, String name) { return getInstance(context, name); }
    public static SharedPrefs getPrefs(Context context, String name) { return getInstance(context, name); }

    /** The stored value of key, read with the type of def; def when the key is absent. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T def) {
        // The contains check comes first, so an absent key yields def itself, even a null def,
        // without asking the typed getters.
        if (!prefs.contains(key)) {
            return def;
        }
        // The type of def picks the getter: get("REVIEW_REQUEST_COUNT", 0) boxes 0 as an Integer
        // and reads with getInt. The value must have been stored with the same type, because
        // Android's typed getters throw ClassCastException when, for example, an int is read with
        // a Boolean default.
        if (def instanceof Boolean) return (T) Boolean.valueOf(prefs.getBoolean(key, (Boolean) def));
        if (def instanceof Integer) return (T) Integer.valueOf(prefs.getInt(key, (Integer) def));
        if (def instanceof Long) return (T) Long.valueOf(prefs.getLong(key, (Long) def));
        if (def instanceof Float) return (T) Float.valueOf(prefs.getFloat(key, (Float) def));
        if (def instanceof String) return (T) prefs.getString(key, (String) def);
        // Reached when def is null or of another type, and returns the stored object as it is.
        // getCachedProfile relies on this: it passes (String) null, so a present key returns its
        // stored String and an absent one returns null through the check above.
        return (T) prefs.getAll().get(key);
    }

    /**
     * Examples: put("k", 2L) stores a long, put("k", 1.5) stores the Double as the text "1.5", and
     * put("k", null) removes "k".
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * Same effect as put(key, null).
     */
    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    /**
     * Named variants over get and put. putInt and putBoolean box their argument, so put stores it
     * as an int or a boolean.
     */
    public <T> T getValue(String key, T def) { return get(key, def); }
    public void putValue(String key, Object value) { put(key, value); }
    public void putString(String key, String value) { put(key, value); }
    public void putInt(String key, int value) { put(key, value); }
    public void putBoolean(String key, boolean value) { put(key, value); }

    /** Clears the account's files when the account is deleted; the app's own settings stay. */
    public static void clearAll(Context context) {
        // Each name gets its own wrapper, and clear drops every key in that file, per-uid and
        // per-account keys included.
        for (String name : new String[]{ACCOUNT, "DEVICE"}) {
            getInstance(context, name).prefs.edit().clear().apply();
        }
    }

    public static String getAppStartUpJson(Context context) {
        // Returns an empty string when nothing was stored; callers get the text back, not a parsed
        // object.
        return getInstance(context, APP).get("APP_START_UP", "");
    }

    public static boolean isCloudStorageSubscribed(Context context) {
        return getInstance(context, ACCOUNT).get("HAS_CLOUD", false);
    }

    public static void setHasCloud(Context context, boolean hasCloud) {
        getInstance(context, ACCOUNT).put("HAS_CLOUD", hasCloud);
    }

    /**
     * One entry per account: the key is "DEVICE_LIST_" followed by the account, so account "u1"
     * reads "DEVICE_LIST_u1".
     */
    public static String getDeviceListJson(Context context, String account) {
        return getInstance(context, ACCOUNT).get("DEVICE_LIST_" + account, "");
    }

    public static void putDeviceListJson(Context context, String account, String json) {
        getInstance(context, ACCOUNT).put("DEVICE_LIST_" + account, json);
    }

    /**
     * Stored as an int; reads 0 until it is first set.
     */
    public static int getReviewRequestCount(Context context) {
        return getInstance(context, APP).get("REVIEW_REQUEST_COUNT", 0);
    }

    public static void setReviewRequestCount(Context context, int count) {
        getInstance(context, APP).put("REVIEW_REQUEST_COUNT", count);
    }

    public static boolean isRememberPassword(Context context, String account) {
        return getInstance(context, ACCOUNT).get("REMEMBER_PASSWORD_" + account, false);
    }

    public static void setRememberPassword(Context context, String account, boolean remember) {
        getInstance(context, ACCOUNT).put("REMEMBER_PASSWORD_" + account, remember);
    }

    /**
     * Defaults to true, so an install that never saved the choice counts as personalized.
     */
    public static boolean isPersonalized(Context context) {
        return getInstance(context, APP).get("PERSONALIZED", true);
    }

    public static void setPersonalized(Context context, boolean personalized) {
        getInstance(context, APP).put("PERSONALIZED", personalized);
    }

    public static boolean isFreeCloudDialogShown(Context context) {
        return getInstance(context, ACCOUNT).get("FREE_CLOUD_DIALOG_SHOWN", false);
    }

    public static void setFreeCloudDialogShown(Context context, boolean shown) {
        getInstance(context, ACCOUNT).put("FREE_CLOUD_DIALOG_SHOWN", shown);
    }

    public static boolean isCloudTrialDialogShown(Context context) {
        return getInstance(context, ACCOUNT).get("CLOUD_TRIAL_DIALOG_SHOWN", false);
    }

    public static void setCloudTrialDialogShown(Context context, boolean shown) {
        getInstance(context, ACCOUNT).put("CLOUD_TRIAL_DIALOG_SHOWN", shown);
    }

    public static boolean isCloudTabDialogShown(Context context) {
        return getInstance(context, ACCOUNT).get("CLOUD_TAB_DIALOG_SHOWN", false);
    }

    public static void setCloudTabDialogShown(Context context, boolean shown) {
        getInstance(context, ACCOUNT).put("CLOUD_TAB_DIALOG_SHOWN", shown);
    }

    /** The AI assistant's floating button: set in its settings screen, read by the home screen. */
    public static boolean isFloatingAssistantEnabled(Context context, String account) {
        // Kept in APP, not ACCOUNT, so clearAll leaves it alone. The account suffix still keeps
        // accounts apart on one device, and the value defaults to true.
        return getInstance(context, APP).get("FLOATING_ASSISTANT_" + account, true);
    }

    public static void setFloatingAssistantEnabled(Context context, String account, boolean enabled) {
        getInstance(context, APP).put("FLOATING_ASSISTANT_" + account, enabled);
    }

    /**
     * Same value as isFloatingAssistantEnabled.
     */
    public static boolean isShowAiFloat(Context context, String account) {
        return isFloatingAssistantEnabled(context, account);
    }

    /** The last account typed in, offered again on the sign-in screen. */
    public static void saveAccount(Context context, String account) {
        // Kept in APP, so it survives clearAll.
        getInstance(context, APP).put("LAST_ACCOUNT", account);
    }

    public static void setAccount(Context context, String account) {
        saveAccount(context, account);
    }

    /**
     * The session token lives in ACCOUNT and is removed by clearAll.
     */
    public static void saveUserSession(Context context, String token) {
        getInstance(context, ACCOUNT).put("USER_SESSION", token);
    }

    public static String getInterstitialShownDate(Context context) {
        return getInstance(context, APP).get("INTERSTITIAL_SHOWN_DATE", "");
    }

    public static void saveInterstitialShownDate(Context context, String date) {
        getInstance(context, APP).put("INTERSTITIAL_SHOWN_DATE", date);
    }

    /**
     * Keyed per device; the value is the given create date, stored as text.
     */
    public static void saveFreeClaimClosed(Context context, String deviceId, String createDate) {
        getInstance(context, ACCOUNT).put("FREE_CLAIM_CLOSED_" + deviceId, createDate);
    }

    /** The account's cloud orders as last loaded, kept per account uid; null when none was kept. */
    public static CloudStorageOrderBean getCloudStorageOrders(Context context, String uid) {
        String json = getInstance(context, ACCOUNT).get("CLOUD_STORAGE_ORDERS_" + uid, "");
        // The empty-string default marks absence: a missing key and an empty stored string both
        // give null without a Gson parse. Otherwise Gson maps the stored JSON back onto the fields
        // of CloudStorageOrderBean.
        return json.isEmpty() ? null : new Gson().fromJson(json, CloudStorageOrderBean.class);
    }

    public static void saveCloudStorageOrders(Context context, String uid, CloudStorageOrderBean orders) {
        // A new Gson serializes the whole order bean into one JSON string, which replaces the
        // earlier one for that uid.
        getInstance(context, ACCOUNT).put("CLOUD_STORAGE_ORDERS_" + uid, new Gson().toJson(orders));
    }

    /** The coupon deadline seen on the last coupon click; a new deadline brings the dot back. */
    public static void saveCouponDeadline(Context context, String deadline) {
        getInstance(context, ACCOUNT).put("COUPONS_DEADLINE", deadline);
    }

    public static String readCouponDeadline(Context context) {
        // Empty until saveCouponDeadline has run.
        return getInstance(context, ACCOUNT).get("COUPONS_DEADLINE", "");
    }

    public static String getCouponsDeadline(Context context) { return readCouponDeadline(context); }
    public static String getSavedCouponDeadline(Context context) { return readCouponDeadline(context); }

    /** A name typed in before the server took it: kept per account uid until it is sent. */
    public static void saveAccountName(Context context, String uid, String firstName, String lastName) {
        // The two halves are written by separate put calls. A null half removes its key, and
        // getCachedProfile then reads that half as null.
        SharedPrefs prefs = getInstance(context, ACCOUNT);
        prefs.put("ACCOUNT_FIRST_NAME_" + uid, firstName);
        prefs.put("ACCOUNT_LAST_NAME_" + uid, lastName);
    }

    public static String[] getCachedProfile(Context context, String uid) {
        SharedPrefs prefs = getInstance(context, ACCOUNT);
        String firstName = prefs.get("ACCOUNT_FIRST_NAME_" + uid, (String) null);
        String lastName = prefs.get("ACCOUNT_LAST_NAME_" + uid, (String) null);
        // Returns null only when neither half is stored. With just one half stored, the array has
        // a null entry, for example {"A", null}.
        if (firstName == null && lastName == null) {
            return null;
        }
        return new String[]{firstName, lastName};
    }

    public static boolean isAccountNameSkipped(Context context) {
        return getInstance(context, ACCOUNT).get("ACCOUNT_NAME_SKIPPED", false);
    }

    public static boolean isEmailBound(Context context) {
        return getInstance(context, ACCOUNT).get("EMAIL_BOUND", false);
    }

    /** The account's ad switches from sign-in, kept per account uid. */
    public static void saveAdsBlocking(Context context, String uid, SigninBean.AdsBlocking adsBlocking) {
        // Same scheme as the cloud orders: one JSON string per uid, written by a new Gson.
        getInstance(context, ACCOUNT).put("ADS_BLOCKING_" + uid, new Gson().toJson(adsBlocking));
    }

    public static SigninBean.AdsBlocking getAdsBlocking(Context context, String uid) {
        String json = getInstance(context, ACCOUNT).get("ADS_BLOCKING_" + uid, "");
        // Returns null when no JSON is kept for the uid or the kept text is empty.
        return json.isEmpty() ? null : new Gson().fromJson(json, SigninBean.AdsBlocking.class);
    }
}
