/*
 * Suspend callback that ignores the state it receives and only sets the model's _isLoading flag to
 * false.
 */
package net.jalvinex.wansviewplus.main.device.replay

import unnamed.ReplayUiState

internal class LoadingFinishedAction(private val model: AIReplayViewModel) :
    suspend (ReplayUiState) -> Unit {
    override suspend fun invoke(value: ReplayUiState) {
        model._isLoading.value = false
    }
}
