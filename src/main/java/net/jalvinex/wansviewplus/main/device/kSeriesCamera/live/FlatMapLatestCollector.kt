package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class FlatMapLatestCollector(val model: LiveVerticalViewModel) {

    // Each new value is replaced by a flow that loads the mixed data once
    suspend fun transform(collector: FlowCollector<Any>, value: Int) {
        collector.emitAll(flow {
            val data = model.getMixedData()
            emit(data)
        })
    }
}
