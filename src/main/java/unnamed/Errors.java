/*
 * Throws an IllegalStateException whose message is the text, then the value, then the int suffix
 * cast to one char; for example, suffix 46 appends '.'.
 */
package unnamed;

/** Error utilities. */
public final class Errors {
    public static void fail(String message, Object value, int suffix) {
        // String concatenation turns a null value into the text null rather than failing.
        String concatenatedMessage = message +
                value +
                ((char) suffix);
        throw new IllegalStateException(concatenatedMessage.toString());
    }
}
