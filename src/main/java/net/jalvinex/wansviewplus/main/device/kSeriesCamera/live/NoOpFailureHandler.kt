package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

/** Ignores cancellation when resuming with the empty result of a failed request. */
internal object NoOpFailureHandler : Function1<Throwable, Unit> {
    /**
     * Nothing needs releasing if the resumed value is dropped on cancellation.
     */
    override fun invoke(p1: Throwable) {
    }
}
