package unnamed;

import java.net.InetAddress;
import java.net.URI;

/**
 * The network diagnosis's look at a server: the address its host resolves to, and the share of
 * probes that get no answer.
 */
public final class PingUtils {
    private PingUtils() {
    }

    /** The host of a URL (or a bare host name). */
    private static String host(String url) {
        try {
            String host = URI.create(url).getHost();
            return host != null ? host : url;
        } catch (IllegalArgumentException e) {
            return url;
        }
    }

    /** The IP address of the URL's host, or "" when it doesn't resolve. */
    public static String resolveIp(String url) {
        try {
            return InetAddress.getByName(host(url)).getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Probes the URL's host count times, each waiting up to timeoutMs, and gives the share of
     * unanswered probes as a percentage ("25%"); "100%" when the host doesn't resolve.
     */
    public static String packetLoss(String url, int count, int timeoutMs) {
        int lost = 0;
        try {
            InetAddress address = InetAddress.getByName(host(url));
            for (int i = 0; i < count; i++) {
                if (!address.isReachable(timeoutMs)) {
                    lost++;
                }
            }
        } catch (Exception e) {
            lost = count;
        }
        return (count == 0 ? 0 : lost * 100 / count) + "%";
    }
}
