package unnamed;

/**
 * Fails a check: throws IllegalStateException with the message made of the given parts.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(String message, Object... parts) {
        StringBuilder sb = new StringBuilder(message);
        for (Object part : parts) {
            sb.append(part);
        }
        throw new IllegalStateException(sb.toString());
    }

    public static void fail(String message) {
        report(message);
    }

    public static void illegalState(String message) {
        report(message);
    }
}
