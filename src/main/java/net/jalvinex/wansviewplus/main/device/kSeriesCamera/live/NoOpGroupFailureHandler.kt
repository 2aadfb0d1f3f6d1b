package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

/** Ignores cancellation when resuming with the empty result of a failed request. */
internal object NoOpGroupFailureHandler : Function1<Throwable, Unit> {
    /**
     * An empty list holds nothing to release on cancellation.
     */
    override fun invoke(p1: Throwable) {
    }
}
