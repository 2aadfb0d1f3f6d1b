/*
 * Formats the message with String.format and always throws it as IllegalArgumentException.
 */
package unnamed;

public final class FormatErrors {
	public static void formatAndThrow(String format, Object[] args) {
		String message = String.format(format, args);
		throw new IllegalArgumentException(message);
	}
}
