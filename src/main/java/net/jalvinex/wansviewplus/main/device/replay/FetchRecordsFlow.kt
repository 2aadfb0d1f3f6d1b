package net.jalvinex.wansviewplus.main.device.replay

import java.util.concurrent.CancellationException

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import net.jalvinex.wansviewplus.support.core.bean.GroupListBean

import unnamed.DeviceRecordFragment
import unnamed.debugLog
import unnamed.debugLogE

/**
 * Fetches the records of [date]; emits an empty list when [date] has no records.
 * Fetch failures other than cancellation and [ReplayException] are reported as [ReplayError.NO_NETWORK].
 */
internal fun AIReplayViewModel.fetchRecords(
    date: String,
    recordDates: MutableList<String>
): Flow<List<GroupListBean.GroupInfo>> = flow {
    // Only the loading flag is set here; nothing in this flow resets it.
    _isLoading.value = true
    // A date missing from recordDates is not fetched; collectors get one empty list instead.
    if (!recordDates.contains(date)) {
        debugLog(RECORD_LIST_TAG, "4.1.skipFetch date=$date notInRecordDates size=${recordDates.size}")
        emit(emptyList())
        return@flow
    }
    val source = if (recordType.value == DeviceRecordFragment.RECORD_TYPE_MIXED) "mixed" else "record"
    debugLog(RECORD_LIST_TAG, "4.1.fetchRecords start source=$source date=$date type=${recordType.value}")
    val mixedRst = try {
        if (recordType.value == DeviceRecordFragment.RECORD_TYPE_MIXED) {
            getMixedData(date)
        } else {
            getRecordList(date)
        }
    } catch (ex: CancellationException) {
        debugLog(RECORD_LIST_TAG, "4.1.fetchRecords cancelled")
        throw ex
    } catch (ex: ReplayException) {
        debugLogE(RECORD_LIST_TAG, "4.1.fetchRecords fail errorType=${ex.errorType}", ex)
        throw ex
    } catch (ex: Exception) {
        debugLogE(RECORD_LIST_TAG, "4.1.fetchRecords fail: ${ex.message}", ex)
        throw ReplayException(ReplayError.NO_NETWORK)
    }
    debugLog(
        RECORD_LIST_TAG,
        "4.1.fetchRecords ok size=${mixedRst.size} " +
            "first=${mixedRst.firstOrNull()?.tsStart} last=${mixedRst.lastOrNull()?.tsEnd}"
    )
    // Throws if the collector was cancelled during the fetch, so stale results are never emitted.
    currentCoroutineContext().ensureActive()
    emit(mixedRst)
}
