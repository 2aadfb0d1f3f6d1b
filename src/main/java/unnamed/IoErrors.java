/*
 * Throws an IOException built from a message and three appended values without the caller
 * declaring it. sneakyThrow's type parameter is inferred as RuntimeException, so the compiler
 * accepts the throw, while at runtime the IOException itself propagates.
 */
package unnamed;

import java.io.IOException;

public final class IoErrors
{
	public static void throwIoException(String message, Object first, Object second, Object third)
	{
		throw IoErrors.<RuntimeException>sneakyThrow(new IOException(new StringBuilder(message).append(first).append(second).append(third).toString()));
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
		throws T
	{
		throw (T) thrown;
	}
}
