/*
 * Emits the current wall-clock time at once, then about every second, until the collecting
 * coroutine is cancelled.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration.Companion.seconds

object SecondTicker {

	suspend fun FlowCollector<Long>.tick() {
		emit(System.currentTimeMillis())
		while (true) {
			delay(1.seconds)
			emit(System.currentTimeMillis())
		}

	}
}
