/*
 * Adapts AIReplayActivity.deleteSingle into a no-argument function value.
 */
package net.jalvinex.wansviewplus.main.device.replay

class DeleteSingleRef(private val receiver: AIReplayActivity) : () -> Unit {
    override fun invoke() = receiver.deleteSingle()
}
