package unnamed;

import android.app.NotificationChannel;

/** Builds the app's notification channels (Android 8.0 and later). */
public abstract class NotificationChannelFactory {

    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
