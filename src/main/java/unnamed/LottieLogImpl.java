/*
 * Logs under the LOTTIE tag: debug lines only while DebugFlags.enabled is set, and each distinct
 * warning text only once, tracked in a static set shared by all instances.
 */
package unnamed;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class LottieLogImpl implements LogSink {
    public static final Set<String> loggedMessages = new HashSet<>();

    @Override
    public void warning(String s) {
        warning(s, null);
    }

    @Override
    public void debug(String msg, Throwable t) {
        if (DebugFlags.enabled) {
            Log.d("LOTTIE", msg, t);
        }
    }

    @Override
    public void warning(String s, Throwable throwable) {
        // A repeat of an already logged text is dropped even when it carries a different
        // throwable.
        if (loggedMessages.contains(s)) {
            return;
        }
        Log.w("LOTTIE", s, throwable);
        loggedMessages.add(s);
    }

    @Override
    public void debug(String msg) {
        debugLog(msg, null);
    }

    public void debugLog(String msg, Throwable t) {
        if (DebugFlags.enabled) {
            Log.d("LOTTIE", msg, t);
        }
    }
}
