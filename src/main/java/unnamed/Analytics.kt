package unnamed

import android.content.Context

/** Timing marks of connections and playback, and the device a settings screen opened, written to the debug log. */
object Analytics {
    private const val TAG = "Analytics"

    @JvmStatic
    fun log(event: String) {
        DebugLog.debug(TAG, event)
    }

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun recordDevice(context: Context, deviceId: String?) {
        DebugLog.debug(TAG, "device_settings $deviceId")
    }
}
