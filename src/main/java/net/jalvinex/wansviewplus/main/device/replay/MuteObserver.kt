/*
 * Mirrors the view model's isMute flow onto the screen by passing each emitted value, together
 * with the activity, to UpdateMuteIconJob.execute.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class MuteObserver(private val activity: AIReplayActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewModel.isMute.collectLatest { UpdateMuteIconJob.execute(activity, it) }
        // Collecting a StateFlow never finishes normally
        error("SharedFlow never completes, this call should never return.")
    }

}
