/*
 * Wraps any Throwable as the cause of an InvalidKeyException and always throws it.
 */
package unnamed;

import java.security.InvalidKeyException;

public final class ExceptionRethrower {
    public static void rethrow(final Throwable t) throws InvalidKeyException {
        throw new InvalidKeyException(t);
    }
}
