/*
 * Endless flow producer that emits the wall-clock time in milliseconds at once, then again after
 * each one-second delay, until the collecting coroutine is cancelled.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration.Companion.seconds

internal class TimeTickFlow : suspend (FlowCollector<Long>) -> Unit {
    override suspend fun invoke(p1: FlowCollector<Long>) {
        p1.emit(System.currentTimeMillis())
        while (true) {
            delay(1.seconds)
            p1.emit(System.currentTimeMillis())
        }
    }
}
