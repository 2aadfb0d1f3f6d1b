/*
 * Adapts AIReplayActivity.deleteWholeDay into a no-argument function value.
 */
package net.jalvinex.wansviewplus.main.device.replay

class DeleteWholeDayRef(private val receiver: AIReplayActivity) : () -> Unit {
    override fun invoke() = receiver.deleteWholeDay()
}
