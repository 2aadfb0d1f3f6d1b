/*
 * Reads an input stream to its end in 1024-byte chunks, then decodes all the bytes once as UTF-8,
 * so characters split across chunks stay intact; the caller must close the stream.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class StreamUtils
{
    public static String readToString(final InputStream inputStream) throws IOException {
        int read;
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final byte[] buffer = new byte[1024];
        while ((read = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, read);
        }
        return byteArrayOutputStream.toString("UTF-8");
    }
}
