package unnamed;

import android.os.Build;

/** Guard for the notification-channel API, which Android 8.0 (API 26) introduced. */
public abstract class ChannelCompat {

    public static void ensureSupported() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw new UnsupportedOperationException("Notification channels need Android 8.0");
        }
    }
}
