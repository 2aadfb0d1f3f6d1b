package unnamed

import android.util.Base64

/** The soft-AP socket's message coding: Base64 without line breaks, as the camera reads it. */
object PayloadCodec {
    @JvmStatic
    fun encodeBytes(data: ByteArray): String = Base64.encodeToString(data, Base64.NO_WRAP)

    @JvmStatic
    fun decodeBytes(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)
}
