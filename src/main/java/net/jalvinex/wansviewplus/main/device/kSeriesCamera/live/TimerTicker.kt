/*
 * Emits elapsed seconds forever, starting with 1 at once and then once per second, until the
 * coroutine is cancelled.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class TimerTicker {

    suspend fun tick(emitter: FlowCollector<Int>) {
        var sec = 1
        while (true) {
            emitter.emit(sec)
            delay(1000)
            sec++
        }
    }
}
