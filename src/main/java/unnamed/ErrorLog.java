package unnamed;

/**
 * Logs an error of the app's own code: the message, the parts that name what failed, and the
 * exception.
 */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void error(String message, String part, Throwable t) {
        DebugLog.error("ErrorLog", message + part + (t == null ? "" : ": " + t));
    }
}
