/*
 * Throws an IllegalArgumentException carrying the given message and the original cause.
 */
package unnamed;

public final class ErrorThrower
{
	public static void throwWith(String message, Throwable cause)
	{
		throw new IllegalArgumentException(message, cause);
	}
}
