package unnamed;

/**
 * Logs a failure as the message followed by its detail (for example the URL that failed).
 */
public final class ErrorLogger {

    public static void logError(String message, String detail) {
        DebugLog.error("ErrorLogger", message + detail);
    }
}
