/*
 * Feeds the view model's isLoading flag into a LoadingCollector, so the progress dialog follows
 * that flag for as long as this suspend call runs.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class LoadingObserver(private val activity: AIReplayActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.isLoading.collectLatest(LoadingCollector(activity))
        // Collecting a StateFlow never finishes normally
        error("SharedFlow never completes, this call should never return.")
    }

}
