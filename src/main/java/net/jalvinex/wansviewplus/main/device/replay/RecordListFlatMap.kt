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
import unnamed.DebugLog

/** Switches the record list source by the replay UI mode. */
internal suspend fun FlowCollector<Any?>.flatMapUiMode(viewModel: AIReplayViewModel, mode: RECORD_UI_MODE) {
    DebugLog.debug(viewModel.RECORD_LIST_TAG, "3.flatMapLatest uiState=" + mode)
    // A non-normal mode emits only its state and resets loading; no record dates are fetched.
    if (mode != RECORD_UI_MODE.NORMAL) {
        val flowWithLoadingReset = flow(EmitNonNormalState(viewModel, mode)).onEach(LoadingResetAction(viewModel))
        emitAll(flowWithLoadingReset)
        return
    }
    DebugLog.debug(viewModel.RECORD_LIST_TAG, "3.getRecordDate start type=" + viewModel.getRecordType().getValue())
    val records: MutableList<RecordDate?> = try {
        viewModel.getRecordDate(viewModel.getRecordType().getValue())
    } catch (e: CancellationException) {
        DebugLog.debug(viewModel.RECORD_LIST_TAG, "3.getRecordDate cancelled")
        throw e
    } catch (e: ReplayException) {
        DebugLog.errorThrowable(viewModel.RECORD_LIST_TAG, "3.getRecordDate fail errorType=" + e.errorType, e)
        throw e
    } catch (e: Exception) {
        DebugLog.errorThrowable(viewModel.RECORD_LIST_TAG, "3.getRecordDate fail: " + e.message, e)
        // Any other failure reaches the UI as NO_NETWORK.
        throw ReplayException(ReplayError.NO_NETWORK)
    }
    // The stored list is replaced only after the fetch succeeds, so a failure leaves the previous
    // list in place.
    viewModel.getRecordDateList().clear()
    viewModel.getRecordDateList().addAll(records)
    DebugLog.debug(viewModel.RECORD_LIST_TAG, "3.getRecordDate ok size=" + records.size + " first=" + records.firstOrNull() + " last=" + records.lastOrNull())
    // transformLatest cancels the previous date's load when the date or refresh changes; filter
    // and drop-id changes re-filter without refetching.
    val dateFlow: Flow<kotlin.collections.MutableList<GroupInfo.RecordInfo?>?> = RecordsMap6(RecordsMap5(RecordsMap4(combine(RecordsMap3(RecordsMap2(RecordsMap1(combine(viewModel.getDate(), viewModel._refresh, DateRefreshLogger(viewModel)).transformLatest { date -> dateFlatMap(viewModel, records, date) }, viewModel), viewModel), viewModel), viewModel.getFilters(), RecordFilter(viewModel)).combine(viewModel.getDropIdList(), DeletedIdFilter(viewModel)), viewModel), viewModel), viewModel).onEach(LoadingFinishedAction(viewModel));
    // The upstream chain runs on IO.
    emitAll(dateFlow.flowOn(Dispatchers.IO))
}
