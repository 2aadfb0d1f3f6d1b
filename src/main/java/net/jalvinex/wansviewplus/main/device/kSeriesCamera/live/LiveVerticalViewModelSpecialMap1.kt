/*
 * Wraps a flow of nullable values so that collecting it passes every upstream item through
 * LiveVerticalViewModelSpecialMap1Collector before it reaches the downstream collector.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveVerticalViewModelSpecialMap1(val flow: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(LiveVerticalViewModelSpecialMap1Collector(collector))
    }
}
