/*
 * One-time Joda-Time setup: installs an asset-based time-zone provider, then registers a receiver
 * for time-zone change broadcasts.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;

import java.io.IOException;

import net.danlew.android.joda.TimeZoneChangedReceiver;

import org.joda.time.DateTimeZone;

public abstract class JodaTimeInitializer {
    public static boolean initialized;

    public static void initTimeZone(Context context) {
        // The flag is set before any work and never reset, so later calls do not retry a failed
        // setup.
        if (!initialized) {
            initialized = true;

            try {
                if (false) {
                    throw (IOException) null;
                }
                DateTimeZone.setProvider(new AssetZoneProvider(context));
            } catch (IOException exception) {
                WrappedErrors.fail("Could not read ZoneInfoMap. You are probably using Proguard wrong.", exception);
                // Returning here skips registering the receiver when the provider could not be
                // installed.
                return;
            }

            // Registering on the application context keeps the receiver from being tied to the
            // lifetime of the context passed in.
            context.getApplicationContext().registerReceiver(
                    new TimeZoneChangedReceiver(),
                    new IntentFilter("android.intent.action.TIMEZONE_CHANGED"));
        }
    }
}
