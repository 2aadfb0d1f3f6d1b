/*
 * Throws an IllegalArgumentException whose message is the text followed directly by received,
 * expected and actual, with no separators.
 */
package unnamed;

public final class ArgumentErrors2 {
    public static void fail(String message, int received, Object expected, Object actual) {
        
        StringBuilder sb = new StringBuilder(message);
        sb.append(received);
        sb.append(expected);
        sb.append(actual);
        
        throw new IllegalArgumentException(sb.toString());
    }
}
