/*
 * Throws InvalidKeySpecException with the message, then param's string form, then a period; for
 * example ("Bad size: ", 12) gives "Bad size: 12.".
 */
package unnamed;

import java.security.spec.InvalidKeySpecException;

public final class KeySpecUtil {
    public static void throwInvalidKeySpec(final String message, final Object param) throws InvalidKeySpecException {
        throw new InvalidKeySpecException(new StringBuilder(message)
                .append(param)
                .append(".").toString());
    }
}
