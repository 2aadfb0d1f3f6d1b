/*
 * Runs fullscreenChangeCollector for each value emitted by viewModel.isFull.
 */
package net.jalvinex.wansviewplus.main.device.replay

import kotlinx.coroutines.flow.collectLatest

internal suspend fun AIReplayActivity.fullscreenStateCollector() {
    viewModel.isFull.collectLatest { full ->
        fullscreenChangeCollector(full)
    }
}
