/*
 * Throws an IOException whose message is the given text followed by the int value.
 */
package unnamed;

import java.io.IOException;

public final class IoFailures {
    public static void throwIoException(String message, int value) throws IOException {
        String sb = message + value;
        throw new IOException(sb);
    }
}
