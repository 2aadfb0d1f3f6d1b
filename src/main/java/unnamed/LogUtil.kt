/*
 * Forwards d and i to DebugLog.debug and e to DebugLog.error, so info lines land at debug level.
 */
package unnamed

/** Short tag/message logging through DebugLog. */
object LogUtil {
    @JvmStatic
    fun d(tag: String, msg: String) {
        DebugLog.debug(tag, msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String) {
        DebugLog.debug(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        DebugLog.error(tag, msg)
    }
}
