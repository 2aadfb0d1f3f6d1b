package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

/** Ignores cancellation when resuming with the result of a successful request. */
internal object NoOpCancelHandler : Function1<Throwable, Unit> {
    /**
     * The resumed list needs no cleanup when the continuation is cancelled.
     */
    override fun invoke(p1: Throwable) {
    }
}
