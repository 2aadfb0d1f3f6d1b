/*
 * Always throws a RuntimeException with the given cause; its message is message followed by the
 * four parts, with no separators.
 */
package unnamed;

public final class ErrorThrower2 {
    public static void fail(final String message, final Object part1, final Object part2, final Object part3, final Object part4, final Throwable cause) {
        final StringBuilder sb = new StringBuilder(message);
        // A null part is appended as the text null.
        sb.append(part1);
        sb.append(part2);
        sb.append(part3);
        sb.append(part4);
        throw new RuntimeException(sb.toString(), cause);
    }
}
