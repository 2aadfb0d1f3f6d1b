package unnamed

/**
 * How talk audio is processed (Apm): echo cancellation, noise suppression, voice detection and
 * gain control are on, and the echo path is taken as 150 ms.
 */
object AudioSettings {
    private const val ECHO_DELAY_MS = 150

    @JvmStatic fun isAecmEnabled(): Boolean = true
    @JvmStatic fun isNsEnabled(): Boolean = true
    @JvmStatic fun isVadEnabled(): Boolean = true
    @JvmStatic fun isAgcEnabled(): Boolean = true
    @JvmStatic fun getEchoDelayMs(): Int = ECHO_DELAY_MS
    @JvmStatic fun getStreamDelay(): Int = ECHO_DELAY_MS
}
