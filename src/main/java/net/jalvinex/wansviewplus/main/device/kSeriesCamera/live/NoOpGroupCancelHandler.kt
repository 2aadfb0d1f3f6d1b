package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

/** Ignores cancellation when resuming with the result of a successful request. */
internal object NoOpGroupCancelHandler : Function1<Throwable, Unit> {
    /**
     * Dropping the group list on cancellation needs no cleanup.
     */
    override fun invoke(p1: Throwable) {
    }
}
