/*
 * Passes each viewModel.isShowReplay value to landscapeControlsCollector to update the landscape
 * replay controls.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.collectLatest

internal suspend fun AIReplayActivity.showReplayStateCollector() {
    viewModel.isShowReplay.collectLatest { showReplay ->
        landscapeControlsCollector(showReplay)
    }
}
