/*
 * Concatenates a prefix, an int value and three objects into one message and throws
 * IllegalArgumentException.
 */
package unnamed;

public final class ArgumentFailures {
    public static void throwIllegalArgument(String prefix, int value, Object first, Object second, Object third) {
        String sb = prefix + value + first + second + third;
        throw new IllegalArgumentException(sb);
    }
}
