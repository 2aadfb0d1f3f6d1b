/*
 * Throws an IllegalArgumentException whose message is the given text followed by the five values,
 * appended in order with no separators.
 */
package unnamed;

public final class ErrorMessages
{
	public static void throwFormatted(String message, Object first, Object second, Object third, Object fourth, Object fifth)
	{
		throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).append(third).append(fourth).append(fifth).toString());
	}
}
