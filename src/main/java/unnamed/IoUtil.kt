package unnamed

import java.io.InputStream

/** Stream helpers. */
object IoUtil {
    /** Reads the stream to its end; the caller closes it. */
    @JvmStatic
    fun readBytes(input: InputStream): ByteArray = input.readBytes()
}
