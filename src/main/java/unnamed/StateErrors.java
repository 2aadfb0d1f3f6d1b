/*
 * Always throws IllegalStateException whose message is msg, arg1 and arg2 joined without
 * separators.
 */
package unnamed;

public final class StateErrors {
	public static void failWithState(final String msg, final int arg1, final Object arg2) {
		throw new IllegalStateException((new StringBuilder(msg)).append(arg1).append(arg2).toString());
	}
}
