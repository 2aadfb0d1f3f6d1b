package unnamed;

import android.app.Application;

import net.danlew.android.joda.JodaTimeAndroid;

/**
 * One-time set-up, at application start, of the libraries that need the application before
 * their first use: Joda-Time's time-zone data (the app's own screens read local date-times).
 */
public final class AppInitializer {
    private static final AppInitializer DEFAULT = new AppInitializer();

    public static AppInitializer getDefault() {
        return DEFAULT;
    }

    public void init(Application application) {
        JodaTimeAndroid.init(application);
    }
}
