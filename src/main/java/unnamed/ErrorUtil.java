/*
 * Appends two values to the given builder and always throws IllegalArgumentException carrying the
 * builder's full text.
 */
package unnamed;

public final class ErrorUtil {
    public static void failWith(final StringBuilder builder, final Object a, final Object b) {
        builder.append(a).append(b);
        throw new IllegalArgumentException(builder.toString());
    }
}
