package unnamed;

public final class ErrorUtil {
    /**
     * Appends a and then b to the caller's builder, then always throws with its text.
     */
    public static void failWith(final StringBuilder e, final Object a, final Object b) {
        e.append(a).append(b);
        final String s = e.toString();
        throw new IllegalArgumentException(s.toString());
    }
}
