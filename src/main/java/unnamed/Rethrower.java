/*
 * Always throws, wrapping the given Throwable as the cause of a new RuntimeException.
 */
package unnamed;

public final class Rethrower {
	public static void rethrowUnchecked(final Throwable t) {
		throw new RuntimeException(t);
	}
}
