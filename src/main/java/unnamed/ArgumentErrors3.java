/*
 * Always throws IllegalArgumentException whose message joins all four arguments with no
 * separators.
 */
package unnamed;

public final class ArgumentErrors3 {
	public static void throwIllegalArgument(String message, int mode, Object flags, int actual) {
		throw new IllegalArgumentException(message + mode + flags + actual);
	}
}
