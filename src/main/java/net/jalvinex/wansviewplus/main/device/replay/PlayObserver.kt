/*
 * Connects the view model's isPlay flow to PlayStateCollector, which redraws the play control for
 * each value that arrives.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class PlayObserver(private val activity: AIReplayActivity) {

    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.isPlay.collectLatest(PlayStateCollector(activity))
        // Collecting a StateFlow never finishes normally
        error("SharedFlow never completes, this call should never return.")
    }

}
