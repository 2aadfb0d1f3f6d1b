package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.collectLatest

/**
 * Observes the current date flow in the view model and updates date UI elements.
 */
object ObserveDateJob {
    suspend fun execute(activity: AIReplayActivity) {
        activity.viewModel.date.collectLatest { date ->
            UpdateDateTextJob.execute(activity, date)
        }
        // collectLatest returns only if the flow completes, which this code treats as impossible.
        error("SharedFlow never completes, this call should never return.")
    }
}
