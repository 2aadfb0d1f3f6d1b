package unnamed;

import android.util.Log;

/**
 * Logs a request failure with its stack trace.
 */
public final class ExceptionLogger {
    private static final String TAG = "HttpError";

    private ExceptionLogger() {
    }

    public static void log(Throwable e) {
        if (e != null) Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
