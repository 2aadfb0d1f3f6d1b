/*
 * Feeds each recordList emission to one ReplayStateCollector; collectLatest abandons an unfinished
 * collect once a newer list arrives.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collectLatest
import unnamed.DebugLog

/**
 * Observes the view model's record list and delegates each result to ReplayStateCollector.
 */
object FetchRecordListJob {
    suspend fun execute(activity: AIReplayActivity) {
        DebugLog.debug(activity.TAG, "fetchRecordList")
        try {
            activity.viewModel.recordList.collectLatest(ReplayStateCollector(activity)::collect)
        } catch (e: CancellationException) {
            // Rethrown so cancellation propagates; other exceptions are only printed, ending
            // collection quietly.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
