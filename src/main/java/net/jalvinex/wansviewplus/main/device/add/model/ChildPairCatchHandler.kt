/*
 * Handles any thrown error by emitting "complete" to the collector; the throwable itself is
 * ignored.
 */
package net.jalvinex.wansviewplus.main.device.add.model

import kotlinx.coroutines.flow.FlowCollector

class ChildPairCatchHandler {
    suspend fun onCatch(collector: FlowCollector<String>, it: Throwable) {
        collector.emit("complete")
    }
}
