/*
 * Produces a two-step flow for one mode; for example, mode 2 emits 9, then emits 2 half a second
 * later.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/** Emits a transitional code for the mode, then its final code 500 ms later. */
internal class ModeSequenceEmitter(private val mode: Int) : suspend (FlowCollector<Int>) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Int>) {
        // Any mode outside 0 to 3 emits 0 both times.
        val firstCode = when (mode) {
            0 -> 8
            1 -> 10
            2 -> 9
            3 -> 11
            else -> 0
        }
        p1.emit(firstCode)
        // Cancelling the collector during this wait skips the second emit.
        delay(500)
        val secondCode = when (mode) {
            0 -> 1
            1 -> 3
            2 -> 2
            3 -> 4
            else -> 0
        }
        p1.emit(secondCode)
    }

}
