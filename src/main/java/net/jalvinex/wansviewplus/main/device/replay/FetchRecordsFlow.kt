/*
 * Builds a cold flow that loads one date's recording groups for the replay view model, choosing
 * the mixed or the plain record fetch by the current record type. The flow sets the loading flag,
 * emits an empty list for dates outside recordDates, and turns unexpected failures into a
 * NO_NETWORK ReplayException.
 */
package net.jalvinex.wansviewplus.main.device.replay

import java.util.concurrent.CancellationException

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean

import unnamed.DebugLog
import unnamed.ModeRoutingDownloader

/**
 * Fetches the records of [date]; emits an empty list when [date] has no records.
 * Fetch failures other than cancellation and [ReplayException] are reported as [ReplayError.NO_NETWORK].
 */
internal fun AIReplayViewModel.fetchRecords(
    date: String,
    recordDates: MutableList<String>
): Flow<List<GroupListBean.GroupInfo>> = flow {
    _isLoading.value = true
    // Dates absent from recordDates skip the fetch entirely and emit an empty list.
    if (!recordDates.contains(date)) {
        DebugLog.debug(RECORD_LIST_TAG, "4.1.skipFetch date=$date notInRecordDates size=${recordDates.size}")
        emit(emptyList())
        return@flow
    }
    val source = if (recordType.value == ModeRoutingDownloader.MODE_PRIMARY) "mixed" else "record"
    DebugLog.debug(RECORD_LIST_TAG, "4.1.fetchRecords start source=$source date=$date type=${recordType.value}")
    val mixedRst = try {
        if (recordType.value == ModeRoutingDownloader.MODE_PRIMARY) {
            getMixedData(date)
        } else {
            getRecordList(date)
        }
    } catch (ex: CancellationException) {
        DebugLog.debug(RECORD_LIST_TAG, "4.1.fetchRecords cancelled")
        throw ex
    } catch (ex: ReplayException) {
        DebugLog.errorThrowable(RECORD_LIST_TAG, "4.1.fetchRecords fail errorType=${ex.errorType}", ex)
        throw ex
    } catch (ex: Exception) {
        DebugLog.errorThrowable(RECORD_LIST_TAG, "4.1.fetchRecords fail: ${ex.message}", ex)
        throw ReplayException(ReplayError.NO_NETWORK)
    }
    DebugLog.debug(
        RECORD_LIST_TAG,
        "4.1.fetchRecords ok size=${mixedRst.size} " +
            "first=${mixedRst.firstOrNull()?.tsStart} last=${mixedRst.lastOrNull()?.tsEnd}"
    )
    // Throws if the collector was cancelled during the fetch, so a late result is never emitted.
    currentCoroutineContext().ensureActive()
    emit(mixedRst)
}
