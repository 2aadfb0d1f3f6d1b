/*
 * Static logging front end over android.util.Log that stays silent unless the shared enabled flag
 * is set. Each method returns Log's result when it logs, and -1 when logging is off or the content
 * is null. The short aliases at the end only forward to these methods and use the "MainApp" tag
 * where none is given. The format variants join their arguments with concatMessages rather than
 * formatting them.
 */
package unnamed;

import android.util.Log;

public abstract class DebugLog {

    /**
     * Global switch read on every call. It is false by default, so nothing is logged until some
     * code sets it.
     */
    public static boolean enabled;

    public static int debug(String title, String content) {
        // The null check keeps a null message away from Log. -1 marks a skipped call; otherwise
        // Log returns the number of bytes written.
        return enabled && content != null ? Log.d(title, content) : -1;
    }

    public static int debugThrowable(String title, String content, Throwable e) {
        return enabled && content != null ? Log.d(title, content, e) : -1;
    }

    public static int debugFormat(String title, Object... args) {
        // Format variants skip the null check, so null or empty args log an empty string.
        return enabled ? Log.d(title, concatMessages(args)) : -1;
    }

    public static int error(String title, String content) {
        return enabled && content != null ? Log.e(title, content) : -1;
    }

    public static int errorThrowable(String title, String content, Throwable throwable) {
        return enabled && content != null ? Log.e(title, content, throwable) : -1;
    }

    public static int errorFormat(String title, Object... args) {
        return enabled ? Log.e(title, concatMessages(args)) : -1;
    }

    /**
     * Joins the arguments with no separator and drops nulls. For example, ("id=", 5, null, "!")
     * gives "id=5!". Null or empty args give "".
     */
    public static String concatMessages(Object... args) {
        if (args != null && args.length > 0) {
            StringBuilder content = new StringBuilder();
            for (Object obj : args) {
                if (obj != null) {
                    content.append(obj.toString());
                }
            }
            return content.toString();
        }
        return "";
    }

    public static int infoObject(Object content) {
        // Uses the fixed "MainApp" tag and logs the object's toString().
        return enabled && content != null ? Log.i("MainApp", content.toString()) : -1;
    }

    public static int info(String content) {
        return enabled && content != null ? Log.i("MainApp", content) : -1;
    }

    public static int infoTagged(String title, String content) {
        return enabled && content != null ? Log.i(title, content) : -1;
    }

    public static int infoFormat(String title, Object... args) {
        return enabled ? Log.i(title, concatMessages(args)) : -1;
    }

    public static int verbose(String title, String content) {
        return enabled && content != null ? Log.v(title, content) : -1;
    }

    public static int warn(String title, String content) {
        return enabled && content != null ? Log.w(title, content) : -1;
    }

    public static int warnThrowable(String title, String content, Throwable throwable) {
        return enabled && content != null ? Log.w(title, content, throwable) : -1;
    }

    public static int warnFormat(String title, Object... args) {
        return enabled ? Log.w(title, concatMessages(args)) : -1;
    }

    /**
     * These aliases only forward. One-argument forms use the "MainApp" tag, and log and print map
     * to debug level.
     */
    public static int d(String title, String content) { return debug(title, content); }
    public static int d(String content) { return debug("MainApp", content); }
    public static int i(String title, String content) { return infoTagged(title, content); }
    public static int i(String content) { return info(content); }
    public static int e(String title, String content) { return error(title, content); }
    public static int error(String content) { return error("MainApp", content); }
    public static int info(String title, String content) { return infoTagged(title, content); }
    public static int log(String title, String content) { return debug(title, content); }
    public static int log(String content) { return debug("MainApp", content); }
    public static int print(String content) { return debug("MainApp", content); }
}
