/*
 * Always throws IllegalStateException with msg formatted through String.format using args.
 */
package unnamed;

public final class FormattedStateErrors {
	public static void failFormatted(final String msg, final Object[] args) {
		throw new IllegalStateException(String.format(msg, args));
	}
}
