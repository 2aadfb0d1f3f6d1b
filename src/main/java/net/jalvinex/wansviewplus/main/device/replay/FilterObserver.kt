/*
 * Drives the filter control from the view model's filters flow through one FilterCollector.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class FilterObserver(private val activity: AIReplayActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a still-running update when a newer list arrives.
        activity.viewModel.filters.collectLatest(FilterCollector(activity))
        // Collecting a StateFlow never finishes normally
        error("SharedFlow never completes, this call should never return.")
    }

}
