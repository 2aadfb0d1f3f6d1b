package unnamed

import java.util.logging.Logger

object OkioUtil {

    val logger = Logger.getLogger("okio.Okio")

    /** Returns true if this error has a cause and its message reports a getsockname failure. */
    fun isGetsocknameError(e: AssertionError): Boolean {
        // A message without a cause returns false, even if it mentions getsockname.
        if (e.cause != null && e.message != null) {
            return e.message!!.contains("getsockname failed")
        }
        return false
    }
}
