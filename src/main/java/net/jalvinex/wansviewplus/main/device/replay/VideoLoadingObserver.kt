/*
 * Binds the view model's isVideoLoading flow to a VideoLoadingCollector so the play area's loading
 * view follows it, and a newer value cancels any unfinished update.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class VideoLoadingObserver(private val activity: AIReplayActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.isVideoLoading.collectLatest(VideoLoadingCollector(activity))
        // Collecting a StateFlow never finishes normally
        error("SharedFlow never completes, this call should never return.")
    }

}
