package unnamed;

import java.io.IOException;

/** IOException utilities. */
public final class IoExceptions {
	public static void throwWithMessage(Object first, Object second) {
		try {
			// Null arguments become "null" in the message.
			throw new IOException("" + first + second);
		} catch (Throwable thrown) {
			// Throws the IOException unchecked, so this method never returns normally.
			throw rethrowUnchecked(thrown);
		}
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
