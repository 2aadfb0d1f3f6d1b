/*
 * Holds fail, which always throws UnsupportedOperationException with the given reason.
 */
package unnamed;

public final class Failures {
    public static void fail(String reason) {
        throw new UnsupportedOperationException(reason);
    }
}
