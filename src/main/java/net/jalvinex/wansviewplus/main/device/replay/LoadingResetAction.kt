/*
 * Callback that ignores the state it receives and sets the model's _isLoading flag back to false.
 */
package net.jalvinex.wansviewplus.main.device.replay

import unnamed.ReplayUiState

internal class LoadingResetAction(private val model: AIReplayViewModel) :
    suspend (ReplayUiState) -> Unit {
    override suspend fun invoke(value: ReplayUiState) {
        model._isLoading.value = false
    }
}
