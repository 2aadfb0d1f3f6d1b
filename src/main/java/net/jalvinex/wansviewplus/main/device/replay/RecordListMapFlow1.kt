package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecordListMapFlow1(
    private val source: Flow<Any?>,
    private val model: AIReplayViewModel
) : Flow<Any?> {
    /**
     * Each collect starts a new collection of source and passes every value through
     * SortedRecordsCollector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(SortedRecordsCollector(collector, model))
    }
}
