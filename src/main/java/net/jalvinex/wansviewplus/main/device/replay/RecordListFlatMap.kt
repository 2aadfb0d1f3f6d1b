/*
 * Chooses the record list source from a replay UI mode. Modes other than NORMAL emit from
 * EmitNonNormalState and then reset loading. NORMAL loads the record dates once and stores them in
 * recordDateList. It then builds a flow that refetches records on each date or refresh change,
 * runs them through the staged mappers, tag filters and drop list, and emits UI states.
 */
package net.jalvinex.wansviewplus.main.device.replay

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import unnamed.DebugLog
import unnamed.ReplayUiState

/** Switches the record list source by the replay UI mode. */
internal suspend fun FlowCollector<ReplayUiState>.flatMapUiMode(viewModel: AIReplayViewModel, mode: RECORD_UI_MODE) {
    DebugLog.debug(viewModel.RECORD_LIST_TAG, "3.flatMapLatest uiState=" + mode)
    // Modes other than NORMAL never load dates and return once their flow completes.
    if (mode != RECORD_UI_MODE.NORMAL) {
        val flowWithLoadingReset = flow { EmitNonNormalState(viewModel, mode).invoke(this) }.onEach(LoadingResetAction(viewModel))
        emitAll(flowWithLoadingReset)
        return
    }
    DebugLog.debug(viewModel.RECORD_LIST_TAG, "3.getRecordDate start type=" + viewModel.recordType.value)
    val records: MutableList<String> = try {
        viewModel.getRecordDate(viewModel.recordType.value)
    } catch (e: CancellationException) {
        DebugLog.debug(viewModel.RECORD_LIST_TAG, "3.getRecordDate cancelled")
        throw e
    } catch (e: ReplayException) {
        DebugLog.errorThrowable(viewModel.RECORD_LIST_TAG, "3.getRecordDate fail errorType=" + e.errorType, e)
        throw e
    } catch (e: Exception) {
        DebugLog.errorThrowable(viewModel.RECORD_LIST_TAG, "3.getRecordDate fail: " + e.message, e)
        // Every other failure becomes NO_NETWORK; the original exception is only logged.
        throw ReplayException(ReplayError.NO_NETWORK)
    }
    // The list is replaced rather than appended, so a repeated NORMAL mode keeps only the latest
    // dates.
    viewModel.recordDateList.clear()
    viewModel.recordDateList.addAll(records)
    DebugLog.debug(viewModel.RECORD_LIST_TAG, "3.getRecordDate ok size=" + records.size + " first=" + records.firstOrNull() + " last=" + records.lastOrNull())
    // transformLatest cancels the fetch for the previous date when date or refresh emits again,
    // and it uses the records captured here.
    val dayRecords: Flow<Any?> = combine(viewModel.date, viewModel._refresh, DateRefreshLogger(viewModel))
        .transformLatest { date -> dateFlatMap(viewModel, records, date) }
    // Tag filtering and dropping deleted records run again when filters or dropIdList emit,
    // without refetching. Each combine waits until all its sources have emitted once.
    val timeline: Flow<List<TimelineModel>> = combine(
        RecordListFlow3(RecordListMapFlow2(RecordListMapFlow1(dayRecords, viewModel), viewModel), viewModel),
        viewModel.filters
    ) { models, tags -> viewModel.filterRecordsByTags(ArrayList(models), tags) }
        .combine(viewModel.dropIdList) { models, ids -> viewModel.dropDeletedRecords(models, ids) }
    val dateFlow: Flow<ReplayUiState> = RecordListFlow5(RecordListFlow4(timeline, viewModel), viewModel)
        .onEach(LoadingFinishedAction(viewModel))
    // flowOn moves the upstream fetching, mapping and filtering to the IO dispatcher, while
    // collection stays in the caller's context.
    emitAll(dateFlow.flowOn(Dispatchers.IO))
}
