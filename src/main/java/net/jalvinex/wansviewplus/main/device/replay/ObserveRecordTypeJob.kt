package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.collectLatest

/**
 * Observes recordType changes and resets timeline when the type changes.
 */
object ObserveRecordTypeJob {
    suspend fun execute(activity: AIReplayActivity) {
        // The emitted type is ignored; every emission triggers a full reset.
        activity.viewModel.recordType.collectLatest {
            ResetTimelineJob.execute(activity)
        }
        error("SharedFlow never completes, this call should never return.")
    }
}
