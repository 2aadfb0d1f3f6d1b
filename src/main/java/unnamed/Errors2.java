/*
 * Throws a RuntimeException whose message is the given text followed by the number.
 */
package unnamed;

public final class Errors2 {

    public static void fail(String msg, int n) {
        throw new RuntimeException(new StringBuilder(msg).append(n).toString());
    }
}
