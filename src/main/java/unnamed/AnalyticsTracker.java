/*
 * Keeps one shared tracker that writes events and properties to the debug log under the tag
 * Analytics. track and record both pass through logEvent, and setCountry goes through setProperty.
 */
package unnamed;

import android.content.Context;

/**
 * Records usage events (name and value) and user properties. No analytics service is joined
 * here, so the records go to the debug log.
 */
public final class AnalyticsTracker {
    public static final String ACTION_SELECT_DATE = "action_select_date";
    public static final String BUY_URL_OPENED = "buy_url_opened";
    public static final String CLOUD_BUY = "cloud_buy";
    public static final String CLOUD_BUY_CLICK = "cloud_buy_click";
    public static final String EVENT_BUY_CLICK = "buy_click";
    public static final String EVENT_CLOUD_BUY = "event_cloud_buy";
    public static final String KEY_CONNECT_TYPE = "connect_type";

    private static final String TAG = "Analytics";
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private AnalyticsTracker() {
    }

    /**
     * The context is not used; each call returns the one instance made when the class loads.
     */
    public static AnalyticsTracker getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String event, int value) {
        // Passes the event name, "=" and the value to DebugLog.infoFormat as separate parts.
        DebugLog.infoFormat(TAG, event, "=", value);
    }

    public void track(String event, int value) { logEvent(event, value); }
    public void record(String event, int value) { logEvent(event, value); }

    public void setProperty(String key, String value) {
        DebugLog.infoFormat(TAG, key, ":", value);
    }

    public void setCountry(String country) {
        // Stored as the property named country.
        setProperty("country", country);
    }
}
