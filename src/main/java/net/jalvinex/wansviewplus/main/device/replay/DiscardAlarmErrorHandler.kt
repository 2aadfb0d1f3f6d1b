package net.jalvinex.wansviewplus.main.device.replay

// Nothing to release when the resumed continuation is cancelled.
internal object DiscardAlarmErrorHandler : (Throwable) -> Unit {
    /**
     * Receives the cancellation cause and drops it, since nothing needs releasing.
     */
    override fun invoke(cause: Throwable) {
    }
}
