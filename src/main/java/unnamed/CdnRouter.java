package unnamed;

import android.text.TextUtils;

/**
 * Backup route for media on Backblaze B2. Once a B2 request has failed (switchToBackup), B2 URLs
 * are marked with b2cdn=true so that the service hands them out through its CDN instead; other
 * URLs are left as they are.
 */
public final class CdnRouter {

    private static final String B2_HOST = ".backblazeb2.com";
    private static volatile boolean backup;

    private CdnRouter() {
    }

    public static void switchToBackup(boolean enabled) {
        backup = enabled;
    }

    public static boolean isEnabled() {
        return backup;
    }

    public static boolean isCdnEnabled() {
        return backup;
    }

    public static boolean isActive() {
        return backup;
    }

    /** While the backup route is on, the URL by it; otherwise the URL as it is. */
    public static String route(String url) {
        return backup ? toProxyUrl(url) : url;
    }

    public static String rewriteUrl(String url) {
        return route(url);
    }

    public static String routeUrl(String url) {
        return route(url);
    }

    public static String convertUrl(String url) {
        return route(url);
    }

    public static String toCdnUrl(String url) {
        return route(url);
    }

    /** The URL by the backup route: a B2 URL gains b2cdn=true, once; others are unchanged. */
    public static String toProxyUrl(String url) {
        if (TextUtils.isEmpty(url) || !url.contains(B2_HOST) || url.contains("b2cdn=true")) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "b2cdn=true";
    }
}
